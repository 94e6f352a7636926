/*
 * Declares no fields or methods, so its instances carry no data.
 */
package cn.draleria.model.bean.user;

public class MyLoginErrors {
}
