/*
 * Declares no fields, so an errors object of this type holds no data.
 */
package cn.draleria.model.bean.user;

public class Myerrors {
}
