/*
 * Declares the operations a game server uses against the gaming service: hotel and game status,
 * lobby polling and game loading, player inventory, stored content, the shop, friends,
 * achievements, leaderboards and localizations. Most per-player operations take an authentication
 * key, which GamingApiClient places in the request path, so every call made for one player must
 * carry that player's key. The calls without a key (hello, status, offers, achievement
 * definitions, global leaderboards and localizations) act on the game as a whole. GamingApiClient
 * maps each method to one HTTP request.
 */
package com.zenradex.habbo.gaming.api.client;

import com.zenradex.habbo.gaming.api.domain.Achievement;
import com.zenradex.habbo.gaming.api.domain.AchievementProgress;
import com.zenradex.habbo.gaming.api.domain.AchievementProgressUpdate;
import com.zenradex.habbo.gaming.api.domain.ContentItem;
import com.zenradex.habbo.gaming.api.domain.Friend;
import com.zenradex.habbo.gaming.api.domain.GameStatus;
import com.zenradex.habbo.gaming.api.domain.HotelStatus;
import com.zenradex.habbo.gaming.api.domain.InventoryItem;
import com.zenradex.habbo.gaming.api.domain.LeaderboardEntry;
import com.zenradex.habbo.gaming.api.domain.LoadGameClientRequest;
import com.zenradex.habbo.gaming.api.domain.LoadGameUrlRequest;
import com.zenradex.habbo.gaming.api.domain.Offer;
import com.zenradex.habbo.gaming.api.domain.Player;
import com.zenradex.habbo.gaming.api.domain.PlayerImageRequest;
import com.zenradex.habbo.gaming.api.domain.PlayerStatus;
import com.zenradex.habbo.gaming.api.domain.PlayerStatusUpdate;
import com.zenradex.habbo.gaming.api.domain.Purse;

import java.util.List;
import java.util.Map;

public interface GamingApi {

    public abstract String hello();

    public abstract HotelStatus getHotelStatus();

    public abstract GameStatus getGameStatus();

    public abstract void updateGameStatus(final GameStatus status);

    /**
     * In GamingApiClient this returns an empty list without sending a request if another poll on
     * the same client instance is still running.
     */
    public abstract List<Player> pollPlayers();

    /**
     * timeoutInSeconds is multiplied by 1000 and must be below the client's read timeout in
     * milliseconds, otherwise GamingApiClient throws IllegalArgumentException before sending
     * anything.
     */
    public abstract List<Player> pollPlayers(int maxAmount, int timeoutInSeconds);

    public abstract void loadGame(final String authenticationKey,
            final LoadGameClientRequest loadRequest);

    public abstract void loadGameUrl(final String authenticationKey,
            final LoadGameUrlRequest loadRequest);

    public abstract void quitGame(final String authenticationKey);

    public abstract Player getPlayer(final String authenticationKey);

    public abstract List<String> getImageUrls(
            final String authenticationKey,
            final List<PlayerImageRequest> playerImageRequests);

    public abstract List<InventoryItem> getInventory(
            final String authenticationKey);

    public abstract void addToInventory(final String authenticationKey,
            final List<InventoryItem> items);

    /**
     * Removes a count of one item identified by its code, whereas the overload below sends a whole
     * list of items in the request body.
     */
    public abstract void removeFromInventory(
            final String authenticationKey, final String inventoryItemCode,
            final int amount);

    public abstract void removeFromInventory(
            final String authenticationKey,
            final List<InventoryItem> inventoryItemCodes);

    public abstract List<ContentItem> getAllContent(
            final String authenticationKey);

    public abstract List<ContentItem> getContentByType(
            final String authenticationKey, final String typeId);

    public abstract ContentItem getContent(final String authenticationKey,
            final long id);

    public abstract byte[] getContentData(final String authenticationKey,
            final long id);

    /**
     * The returned value is the server's response text parsed as a long, and is the id that the
     * get, update and remove content calls expect.
     */
    public abstract long addContent(final String authenticationKey,
            final ContentItem item);

    public abstract void removeContent(final String authenticationKey,
            final long id);

    public abstract void updateContent(final String authenticationKey,
            final ContentItem item);

    /**
     * Meta is sent as a plain string body, while updateContentData sends raw bytes as an octet
     * stream.
     */
    public abstract void updateContentMeta(final String authenticationKey,
            final long id, final String meta);

    public abstract void updateContentData(final String authenticationKey,
            final long id, final byte[] data);

    public abstract List<Offer> getOffers();

    public abstract Purse purchaseOffer(final String authenticationKey,
            final String offerCode);

    public abstract Purse getPurse(final String authenticationKey);

    public abstract PlayerStatus getPlayerStatus(
            final String authenticationKey);

    public abstract void gamePlayed(final String authenticationKey,
            final PlayerStatusUpdate statusUpdate);

    public abstract List<Friend> getAllFriends(final String authenticationKey);

    /**
     * Overloads that take a PlayerImageRequest send it as a POST body to the same path that the
     * plain overload reads with GET.
     */
    public abstract List<Friend> getAllFriends(
            final String authenticationKey,
            final PlayerImageRequest imageRequest);

    public abstract List<Friend> getOnlineFriends(
            final String authenticationKey);

    public abstract List<Friend> getOnlineFriends(
            final String authenticationKey,
            final PlayerImageRequest imageRequest);

    public abstract List<Friend> getMatchingFriends(
            final String authenticationKey, final List<String> names);

    public abstract void requestFriendship(final String authenticationKey,
            final String playerId);

    public abstract Friend getFriend(final String authenticationKey,
            final String name);

    public abstract Friend getFriend(final String authenticationKey,
            final String name, final PlayerImageRequest imageRequest);

    public abstract List<String> getFriendImageUrls(
            final String authenticationKey, final String playerId,
            final List<PlayerImageRequest> playerImageRequests);

    public abstract void inviteFriend(final String authenticationKey,
            final String playerId);

    public abstract void notifyFriend(final String authenticationKey,
            final String playerId);

    public abstract List<Achievement> getAchievements();

    public abstract List<AchievementProgress> getAchievementsProgress(
            final String authenticationKey);

    public abstract void updateAchievementsProgress(
            final String authenticationKey,
            final List<AchievementProgressUpdate> achievementProgressChanges);

    /**
     * begin and limit become the "from" and "amount" query parameters, so begin 0 with limit 10
     * asks for the first ten entries.
     */
    public abstract List<LeaderboardEntry> getAllTimeScores(final int begin,
            final int limit);

    /**
     * weekOffset is passed through unchanged as a query parameter; its meaning is decided by the
     * server.
     */
    public abstract List<LeaderboardEntry> getWeeklyScores(final int begin,
            final int limit, final int weekOffset);

    public abstract List<LeaderboardEntry> getAllTimeScores(final int begin,
            final int limit, final PlayerImageRequest imageRequest);

    public abstract List<LeaderboardEntry> getWeeklyScores(final int begin,
            final int limit, final int weekOffset,
            final PlayerImageRequest imageRequest);

    /**
     * Friend leaderboards are keyed by the player's authentication key and take no paging
     * arguments.
     */
    public abstract List<LeaderboardEntry> getFriendsAllTimeScores(
            final String authenticationKey);

    public abstract List<LeaderboardEntry> getFriendsWeeklyScores(
            final String authenticationKey, final int weekOffset);

    public abstract List<LeaderboardEntry> getFriendsAllTimeScores(
            final String authenticationKey,
            final PlayerImageRequest imageRequest);

    public abstract List<LeaderboardEntry> getFriendsWeeklyScores(
            final String authenticationKey, final int weekOffset,
            final PlayerImageRequest imageRequest);

    public abstract Map<String, String> getLocalizations();

}
