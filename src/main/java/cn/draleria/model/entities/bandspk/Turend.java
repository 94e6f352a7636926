/*
 * Empty class with no fields or methods in the contest package.
 */
package cn.draleria.model.entities.bandspk;

public class Turend {
}
