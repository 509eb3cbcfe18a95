/*
 * Declares an empty public class with no fields or methods.
 */
package com.galvatix.tripletriad.pokemon;

public class Level {
}
