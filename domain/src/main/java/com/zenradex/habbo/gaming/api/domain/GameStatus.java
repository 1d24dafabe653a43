/*
 * Two-value game state: running normally or under maintenance.
 */
package com.zenradex.habbo.gaming.api.domain;

public enum GameStatus
{
    OK,
    MAINTENANCE;
}
