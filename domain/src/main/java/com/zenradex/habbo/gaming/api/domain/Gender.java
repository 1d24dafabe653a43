/*
 * Gender value with exactly two constants, named by single letters.
 */
package com.zenradex.habbo.gaming.api.domain;

public enum Gender
{
    M,
    F;
}
