/*
 * Lists the six plural categories that key the repository's plural-form maps.
 */
package app.localization;

public enum PluralCategory{
    ZERO,
    ONE,
    TWO,
    FEW,
    MANY,
    OTHER
}
