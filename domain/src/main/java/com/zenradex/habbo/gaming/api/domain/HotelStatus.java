/*
 * Three-value hotel state: OK, closed, or under maintenance.
 */
package com.zenradex.habbo.gaming.api.domain;

public enum HotelStatus
{
    OK,
    CLOSED,
    MAINTENANCE;
}
