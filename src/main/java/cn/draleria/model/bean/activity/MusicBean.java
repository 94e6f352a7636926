/*
 * Empty class with no fields or methods; it carries no data.
 */
package cn.draleria.model.bean.activity;

public class MusicBean {
}
