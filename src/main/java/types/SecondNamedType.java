/*
 * Declares an empty final class with no members, usable only as a distinct type.
 */
package types;

public final class SecondNamedType {
}
