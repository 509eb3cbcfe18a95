/*
 * The three reward rules: One, All and Direct.
 */
package com.galvatix.tripletriad.pokemon.util;

public enum RewardRule
{
	One, All, Direct
}
