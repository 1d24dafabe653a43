/*
 * Drives the calls of GamingApiClient against a GamingApiStandIn server that start() launches
 * before each test and stop() shuts down after it, so each test begins from the world freshly read
 * from world.json. Calls made through the client change that world, and the tests check the
 * outcome either through later client reads or through the event log that standIn.world().events()
 * exposes. Failing HTTP calls surface as UniformInterfaceException, which assertStatus turns into
 * a status-code check. The last tests cover request signing and logging, the poll timeout guard,
 * and what happens when two polls overlap.
 */
package com.zenradex.habbo.gaming.api.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenradex.habbo.gaming.api.domain.AchievementProgress;
import com.zenradex.habbo.gaming.api.domain.AchievementProgressUpdate;
import com.zenradex.habbo.gaming.api.domain.ContentItem;
import com.zenradex.habbo.gaming.api.domain.Friend;
import com.zenradex.habbo.gaming.api.domain.GameStatus;
import com.zenradex.habbo.gaming.api.domain.Gender;
import com.zenradex.habbo.gaming.api.domain.HotelStatus;
import com.zenradex.habbo.gaming.api.domain.InventoryItem;
import com.zenradex.habbo.gaming.api.domain.LeaderboardEntry;
import com.zenradex.habbo.gaming.api.domain.LoadGameClientRequest;
import com.zenradex.habbo.gaming.api.domain.LoadGameUrlRequest;
import com.zenradex.habbo.gaming.api.domain.Player;
import com.zenradex.habbo.gaming.api.domain.PlayerImageRequest;
import com.zenradex.habbo.gaming.api.domain.PlayerImageRequest.Direction;
import com.zenradex.habbo.gaming.api.domain.PlayerImageRequest.Size;
import com.zenradex.habbo.gaming.api.domain.PlayerStatus;
import com.zenradex.habbo.gaming.api.domain.PlayerStatusUpdate;
import com.sun.jersey.api.client.UniformInterfaceException;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import stubs.gamingapi.GamingApiStandIn;

/**
 * Each operation of the client against the gaming API stand-in, started on a free port with the
 * world in world.json.
 */
public class GamingApiClientTest {

    /**
     * One image request shared by the image, friend and leaderboard tests; imageUrl() spells out
     * the query string the server is expected to build from exactly these five values, so changing
     * one here means changing that string too.
     */
    private static final PlayerImageRequest IMAGE = new PlayerImageRequest(
            Direction.S, Direction.SE, false, true, Size.SIZE64);

    /**
     * Rebuilt for each test by start(), so state changed by one test does not carry into the next.
     */
    private GamingApiStandIn standIn;
    private GamingApiClient api;

    @Before
    public void start() {
        // The server gets the key before the secret, while the client constructor below takes the
        // secret before the key; the pair must match for requests to pass the signature check,
        // which requestsAreSignedAndLogged relies on to get a 401 from a different secret.
        standIn = new GamingApiStandIn(0, "test-key", "test-secret",
                getClass().getResourceAsStream("/world.json"));
        api = new GamingApiClient(standIn.rootLocation(), "test-secret", "test-key");
    }

    @After
    public void stop() {
        // Runs after every test, failed or not, so no server is left running.
        standIn.stop();
    }

    /**
     * Builds the expected image URL for a player id under IMAGE: the root location, then
     * images/<id>.png, then the five IMAGE values as query parameters in constructor order; for id
     * "2" it starts with images/2.png?direction=S&headDirection=SE.
     */
    private String imageUrl(final String playerId) {
        return standIn.rootLocation() + "images/" + playerId
                + ".png?direction=S&headDirection=SE&headOnly=false&withoutHatAndHair=true&size=SIZE64";
    }

    /**
     * Passes only if the call throws UniformInterfaceException carrying the given HTTP status; a
     * call that returns normally reaches fail(), and any other exception propagates and errors the
     * test.
     */
    private static void assertStatus(final int status, final Runnable call) {
        try {
            call.run();
            fail("expected " + status);
        } catch (UniformInterfaceException e) {
            assertEquals(status, e.getResponse().getStatus());
        }
    }

    @Test
    public void hello() {
        // The reply echoes the key the client was built with.
        assertEquals("Hello, test-key", api.hello());
    }

    @Test
    public void statuses() {
        assertEquals(HotelStatus.OK, api.getHotelStatus());
        assertEquals(GameStatus.OK, api.getGameStatus());
        // The game status can be written through the client while the hotel status is only read;
        // the change shows on the next read.
        api.updateGameStatus(GameStatus.MAINTENANCE);
        assertEquals(GameStatus.MAINTENANCE, api.getGameStatus());
    }

    @Test
    public void lobby() {
        // The two-argument poll returns one player, Bo, while the no-argument form returns both
        // players.
        List<Player> first = api.pollPlayers(1, 1);
        assertEquals(1, first.size());
        assertEquals("Bo", first.get(0).getName());
        assertEquals(Gender.M, first.get(0).getGender());
        assertEquals(2, api.pollPlayers().size());

        api.loadGame("key-1", new LoadGameClientRequest("http://game/swf",
                Collections.singletonMap("level", "2")));
        api.loadGameUrl("key-1", new LoadGameUrlRequest("http://game/page"));
        api.quitGame("key-1");
        // Each client call leaves one entry in the server's event log in call order, so indexes 0
        // to 2 match the three calls above; key-1 appears there as player id 1.
        List<String> events = standIn.world().events();
        // Checked by prefix and contains rather than equality, so it passes whatever order the url
        // and parameters fields are written in.
        assertTrue(events.get(0), events.get(0).startsWith("loadgame 1 {")
                && events.get(0).contains("\"url\":\"http://game/swf\"")
                && events.get(0).contains("\"parameters\":{\"level\":\"2\"}"));
        assertEquals("loadgame/url 1 {\"url\":\"http://game/page\"}", events.get(1));
        assertEquals("quitgame 1", events.get(2));
    }

    @Test
    public void playerAndImages() {
        Player player = api.getPlayer("key-1");
        assertEquals("1", player.getId());
        assertEquals("Ada", player.getName());
        assertEquals(Gender.F, player.getGender());
        // One image spec yields a list of one URL, built as in imageUrl().
        assertEquals(Arrays.asList(imageUrl("1")), api.getImageUrls("key-1", Arrays.asList(IMAGE)));
    }

    @Test
    public void inventory() {
        // Adds 3 halfRange and 2 cutRange; removing 2 halfRange by code and 2 cutRange by list
        // leaves halfRange at 1, and cutRange at 0 no longer appears in the listing, hence size 1.
        api.addToInventory("key-1", Arrays.asList(new InventoryItem("halfRange", 3),
                new InventoryItem("cutRange", 2)));
        api.removeFromInventory("key-1", "halfRange", 2);
        api.removeFromInventory("key-1", Arrays.asList(new InventoryItem("cutRange", 2)));
        List<InventoryItem> items = api.getInventory("key-1");
        assertEquals(1, items.size());
        assertEquals("halfRange", items.get(0).getCode());
        assertEquals(1, items.get(0).getAmount());
    }

    @Test
    public void content() {
        // Two items of different types are stored; getContentByType filters on the type id, so
        // "save" finds only the second.
        long id = api.addContent("key-1", new ContentItem(0, "level", "first", new byte[] {1, 2}));
        long other = api.addContent("key-1", new ContentItem(0, "save", "second", new byte[] {3}));
        assertEquals(2, api.getAllContent("key-1").size());
        assertEquals(other, api.getContentByType("key-1", "save").get(0).getId());
        assertEquals("first", api.getContent("key-1", id).getMeta());
        assertArrayEquals(new byte[] {1, 2}, api.getContentData("key-1", id));

        // updateContent replaces meta and data together, while updateContentMeta and
        // updateContentData each change one part and leave the other as last set.
        api.updateContent("key-1", new ContentItem(id, "level", "whole", new byte[] {4}));
        assertEquals("whole", api.getContent("key-1", id).getMeta());
        api.updateContentMeta("key-1", id, "meta only");
        api.updateContentData("key-1", id, new byte[] {5, 6, 7});
        ContentItem item = api.getContent("key-1", id);
        assertEquals("meta only", item.getMeta());
        assertArrayEquals(new byte[] {5, 6, 7}, item.getData());

        api.removeContent("key-1", id);
        // After removal the item reads as HTTP 404 and the other item stays.
        assertStatus(404, () -> api.getContent("key-1", id));
        assertEquals(1, api.getAllContent("key-1").size());
    }

    @Test
    public void shop() {
        // Offers come back in order: halfRange, then cutRange.
        assertEquals(Arrays.asList("halfRange", "cutRange"), Arrays.asList(
                api.getOffers().get(0).getCode(), api.getOffers().get(1).getCode()));
        // Buying halfRange returns a purse of 6 credits, a later purse read agrees, and the
        // inventory gains one halfRange.
        assertEquals(6, api.purchaseOffer("key-1", "halfRange").getCredits());
        assertEquals(6, api.getPurse("key-1").getCredits());
        assertEquals(1, api.getInventory("key-1").get(0).getAmount());
    }

    @Test
    public void refusedPurchaseIsThrown() {
        // key-2 cannot buy cutRange: the server answers 402, and afterwards the purse holds 0 and
        // the inventory is empty.
        assertStatus(402, () -> api.purchaseOffer("key-2", "cutRange"));
        assertEquals(0, api.getPurse("key-2").getCredits());
        assertTrue(api.getInventory("key-2").isEmpty());
    }

    @Test
    public void playerStatus() {
        // A player with no games yet has a total of 0 and a null last-played time.
        PlayerStatus before = api.getPlayerStatus("key-1");
        assertEquals(0, before.getGamesPlayedTotal());
        assertNull(before.getTimeLastPlayed());
        // Taken before the calls so the last-played time, on the same clock, can be bounded from
        // below.
        long start = System.currentTimeMillis();
        // Two games scoring 30 and 12 bring total and weekly score to 42 and both game counters to
        // 2.
        api.gamePlayed("key-1", new PlayerStatusUpdate(30, 1));
        api.gamePlayed("key-1", new PlayerStatusUpdate(12, 2));
        PlayerStatus after = api.getPlayerStatus("key-1");
        assertEquals(2, after.getGamesPlayedToday());
        assertEquals(2, after.getGamesPlayedTotal());
        assertEquals(42, after.getTotalScore());
        assertEquals(42, after.getWeeklyScore());
        assertTrue(after.getTimeLastPlayed() >= start);
    }

    @Test
    public void friends() {
        // Without an image request friend lookups carry no image URL; with IMAGE they carry the
        // URL imageUrl() builds for that friend's id.
        assertEquals(2, api.getAllFriends("key-1").size());
        Friend bo = api.getAllFriends("key-1", IMAGE).get(0);
        assertEquals("Bo", bo.getName());
        assertEquals(imageUrl("2"), bo.getImageUrl());
        assertEquals(1, api.getOnlineFriends("key-1").size());
        assertEquals(imageUrl("2"), api.getOnlineFriends("key-1", IMAGE).get(0).getImageUrl());
        // Of the names Cy and Di, the first match returned has id 3.
        assertEquals("3", api.getMatchingFriends("key-1", Arrays.asList("Cy", "Di")).get(0).getId());
        assertNull(api.getFriend("key-1", "Cy").getImageUrl());
        assertEquals(imageUrl("3"), api.getFriend("key-1", "Cy", IMAGE).getImageUrl());
        assertEquals(Arrays.asList(imageUrl("3")),
                api.getFriendImageUrls("key-1", "3", Arrays.asList(IMAGE)));

        // These three calls return nothing, so the event log, which holds exactly these entries in
        // order, shows each sender and target id.
        api.requestFriendship("key-1", "4");
        api.inviteFriend("key-1", "2");
        api.notifyFriend("key-1", "3");
        assertEquals(Arrays.asList("requestfriendship 1 -> 4", "invite 1 -> 2", "notify 1 -> 3"),
                standIn.world().events());
    }

    @Test
    public void achievements() {
        assertEquals("sharpGuesser", api.getAchievements().get(1).getName());
        // Two updates to the same achievement add up: 1 plus 2 gives progress 3, not the last
        // value 2.
        api.updateAchievementsProgress("key-1", Arrays.asList(
                new AchievementProgressUpdate("firstWin", 1), new AchievementProgressUpdate("firstWin", 2)));
        AchievementProgress progress = api.getAchievementsProgress("key-1").get(0);
        assertEquals("firstWin", progress.getAchievementName());
        assertEquals(3, progress.getProgress());
    }

    @Test
    public void leaderboards() {
        // Scores of 50, 70 and 20 for three players set up the boards below; key-4 scores highest,
        // so it tops every board that counts these games.
        api.gamePlayed("key-2", new PlayerStatusUpdate(50, 1));
        api.gamePlayed("key-4", new PlayerStatusUpdate(70, 1));
        api.gamePlayed("key-1", new PlayerStatusUpdate(20, 1));

        // Starting at offset 1 and taking two entries skips the top scorer; Bo comes back with
        // rank 2, so ranks follow the whole board and not the slice.
        List<LeaderboardEntry> allTime = api.getAllTimeScores(1, 2);
        assertEquals(Arrays.asList("Bo", "Ada"), Arrays.asList(allTime.get(0).getName(), allTime.get(1).getName()));
        assertEquals(2, allTime.get(0).getRank());
        assertEquals(50, allTime.get(0).getScore());
        assertNull(allTime.get(0).getImageUrl());
        // The top entry, asked for with IMAGE, is player 4, the 70 scorer.
        assertEquals(imageUrl("4"), api.getAllTimeScores(0, 1, IMAGE).get(0).getImageUrl());
        // The third argument picks the week, 0 being the current one.
        assertEquals("Di", api.getWeeklyScores(0, 1, 0).get(0).getName());
        // Last week nobody scored, so the board is in name order with no score.
        LeaderboardEntry lastWeek = api.getWeeklyScores(0, 1, -1, IMAGE).get(0);
        assertEquals("Ada", lastWeek.getName());
        assertEquals(0, lastWeek.getScore());

        // The friends board of key-1 has three entries with Bo first; Ada herself is included, at
        // index 1 with her score of 20.
        List<LeaderboardEntry> friends = api.getFriendsAllTimeScores("key-1");
        assertEquals(3, friends.size());
        assertEquals("Bo", friends.get(0).getName());
        assertEquals(imageUrl("1"), api.getFriendsAllTimeScores("key-1", IMAGE).get(1).getImageUrl());
        assertEquals(20, api.getFriendsWeeklyScores("key-1", 0).get(1).getScore());
        assertEquals(0, api.getFriendsWeeklyScores("key-1", -1, IMAGE).get(0).getScore());
    }

    @Test
    public void localizations() {
        assertEquals(Collections.singletonMap("game.title", "Guess"), api.getLocalizations());
    }

    @Test
    public void requestsAreSignedAndLogged() {
        StringWriter log = new StringWriter();
        // The appender sits on the logger named after the client class, at DEBUG, and is removed
        // in finally so later tests do not write into this StringWriter.
        Logger logger = Logger.getLogger(GamingApiClient.class.getCanonicalName());
        WriterAppender appender = new WriterAppender(new SimpleLayout(), log);
        logger.addAppender(appender);
        logger.setLevel(Level.DEBUG);
        try {
            api.hello();
        } finally {
            logger.removeAppender(appender);
        }
        // The log shows the method and full URL of the request and an OAuth header signed with
        // HMAC-SHA1.
        assertTrue(log.toString(), log.toString().contains("GET " + standIn.rootLocation() + "hello"));
        assertTrue(log.toString(), log.toString().contains("oauth_signature_method=\"HMAC-SHA1\""));

        // Same key, different secret: the server rejects the signature with 401.
        GamingApiClient wrongSecret =
                new GamingApiClient(standIn.rootLocation(), "other-secret", "test-key");
        assertStatus(401, wrongSecret::hello);
    }

    @Test(expected = IllegalArgumentException.class)
    public void pollTimeoutNotBelowReadTimeoutIsRejected() {
        // The last two constructor numbers set the client's timeouts; the exception may come from
        // the constructor or from the poll, since both run in this one statement.
        new GamingApiClient(standIn.rootLocation(), "test-secret", "test-key", 1000, 2000)
                .pollPlayers(5, 2);
    }

    @Test
    public void overlappingPollReturnsEmptyAtOnce() throws Exception {
        api.pollPlayers(3, 1);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            // This poll runs on another thread; the loop waits on isPolling() so the main thread's
            // poll is sure to overlap it.
            Future<List<Player>> running = executor.submit(() -> api.pollPlayers(5, 3));
            while (!api.isPolling()) {
                Thread.sleep(10);
            }
            long start = System.currentTimeMillis();
            // The overlapping poll must come back empty in under a second instead of waiting.
            assertTrue(api.pollPlayers().isEmpty());
            assertTrue(System.currentTimeMillis() - start < 1000);
            // The background poll also ends with an empty list.
            assertTrue(running.get().isEmpty());
        } finally {
            executor.shutdown();
        }
    }

}
