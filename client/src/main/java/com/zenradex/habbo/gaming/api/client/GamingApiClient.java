/*
 * Implements GamingApi over HTTP with a Jersey 1 client whose requests are signed with OAuth 1.0
 * HMAC-SHA1 using only a consumer key and secret, and whose traffic is logged through
 * java.util.logging and forwarded to log4j. Each API method appends a fixed or formatted path to
 * one root WebResource, adds query parameters or a JSON, string or byte body, and maps the
 * response back to domain types. The only mutable state is the isPolling flag, guarded by the
 * instance monitor, which allows at most one lobby poll per client instance at a time. A private
 * Log4jHandler and a level mapping turn each java.util.logging record from the client logger into
 * a log4j call.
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
import com.sun.jersey.api.client.Client;
import com.sun.jersey.api.client.GenericType;
import com.sun.jersey.api.client.WebResource;
import com.sun.jersey.api.client.config.ClientConfig;
import com.sun.jersey.api.client.config.DefaultClientConfig;
import com.sun.jersey.api.client.filter.LoggingFilter;
import com.sun.jersey.oauth.client.OAuthClientFilter;
import com.sun.jersey.oauth.signature.OAuthParameters;
import com.sun.jersey.oauth.signature.OAuthSecrets;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.ws.rs.core.MediaType;

/**
 * Gaming API client signing its requests with OAuth.
 * 
 * <p>
 * By default the excepted content type is {@code application/json}.
 * </p>
 */
public class GamingApiClient implements GamingApi {

    /**
     * Fixed OAuth signing settings passed to OAuthParameters in createClient, so every request
     * from a client built here is signed the same way.
     */
    private static final String OAUTH_SIGNATURE_METHOD = "HMAC-SHA1";
    private static final String OAUTH_VERSION = "1.0";

    /**
     * Timeouts are kept in milliseconds: 10 seconds gives 10000 and 60 seconds gives 60000,
     * narrowed from long to int for the Jersey client setters.
     */
    private static final int DEFAULT_CONNECT_TIMEOUT =
            (int) TimeUnit.SECONDS.toMillis(10);
    private static final int DEFAULT_READ_TIMEOUT =
            (int) TimeUnit.SECONDS.toMillis(60);

    /**
     * Jersey's LoggingFilter writes request and response logs to this logger; the static block
     * below decides where those records end up.
     */
    private static final Logger utilLogger = Logger.getLogger(
            GamingApiClient.class.getCanonicalName());

    static {
        // Runs once at class load: parent handlers are turned off so records go only to
        // Log4jHandler, and level ALL lets every record through so that log4j configuration alone
        // decides what is kept.
        utilLogger.setUseParentHandlers(false);
        utilLogger.setLevel(Level.ALL);
        utilLogger.addHandler(new Log4jHandler());
    }

    /**
     * Read timeout in milliseconds, used only to validate poll timeouts in pollPlayers(int, int);
     * with the WebResource constructor it is whatever the caller passes, so it has to match that
     * resource's real read timeout for the check to hold.
     */
    private int readTimeout;
    /**
     * True while one pollPlayers call owns the poll; read and written only inside synchronized
     * methods.
     */
    private boolean isPolling;

    /**
     * Every request path is appended to this resource, so the OAuth and logging filters of the
     * client that created it apply to all calls.
     */
    private final WebResource rootResource;

    /**
     * Creates the client.
     * 
     * @param rootResourceLocation
     *            Root resource location. Ex. {@code http://localhost/api/1}
     * @param apiSecret
     *            API secret code.
     * @param apiConsumerKey
     *            API consumer key.
     */
    public GamingApiClient(final String rootResourceLocation,
            final String apiSecret, final String apiConsumerKey) {
        // Uses the 10 second connect and 60 second read defaults.
        this(rootResourceLocation, apiSecret, apiConsumerKey,
                DEFAULT_CONNECT_TIMEOUT, DEFAULT_READ_TIMEOUT);
    }

    public GamingApiClient(final String rootResourceLocation,
            final String apiSecret, final String apiConsumerKey,
            final int connectTimeout, final int readTimeout) {
        // Builds a signed, logging Jersey client, binds it to the root location, and passes the
        // same read timeout on so the poll check compares against the value actually set on the
        // socket.
        this(createClient(apiSecret, apiConsumerKey, connectTimeout,
                readTimeout).resource(rootResourceLocation), readTimeout);
    }

    /**
     * Creates the client on top of an existing root resource.
     */
    public GamingApiClient(final WebResource rootResource,
            final int readTimeout) {
        // Only stores the values; OAuth signing, JSON mapping and logging come from whatever
        // Client created rootResource.
        this.readTimeout = readTimeout;
        this.rootResource = rootResource;
    }

    private static Client createClient(final String apiSecret,
            final String apiConsumerKey, final int connectTimeout,
            final int readTimeout) {
        // The POJO mapping feature lets Jersey turn domain objects to and from JSON, and
        // JacksonObjectMapperProvider is added to the config's classes so Jersey loads it as a
        // provider.
        final ClientConfig config = new DefaultClientConfig();
        config.getFeatures().put("com.sun.jersey.api.json.POJOMappingFeature",
                Boolean.TRUE);
        config.getClasses().add(JacksonObjectMapperProvider.class);
        Client client = Client.create(config);
        client.setConnectTimeout(connectTimeout);
        client.setReadTimeout(readTimeout);
        // Every request and response of this client is logged to utilLogger, which the static
        // block routes to log4j.
        client.addFilter(new LoggingFilter(utilLogger));
        // Only a consumer secret is given and no token secret, so requests are signed with
        // consumer credentials alone.
        OAuthSecrets secrets = new OAuthSecrets().consumerSecret(apiSecret);
        OAuthParameters params = new OAuthParameters().consumerKey(
                apiConsumerKey).signatureMethod(OAUTH_SIGNATURE_METHOD).version(
                OAUTH_VERSION);
        // The filter is built from the client's own providers and added after the logging filter,
        // so each outgoing request gets an OAuth signature from the key, method and version above.
        OAuthClientFilter filter =
                new OAuthClientFilter(client.getProviders(), params, secrets);
        client.addFilter(filter);
        return client;
    }

    /**
     * Every API method reaches the server through this getter, so a subclass can override it to
     * change where all calls go.
     */
    protected WebResource getRootResource() {
        return this.rootResource;
    }

    @Override
    public String hello() {
        // GET /hello with the response body returned as plain text.
        return getRootResource().path("/hello").get(String.class);
    }

    @Override
    public HotelStatus getHotelStatus() {
        return getRootResource().path("/status/hotel").get(HotelStatus.class);
    }

    @Override
    public GameStatus getGameStatus() {
        return getRootResource().path("/status/game").get(GameStatus.class);
    }

    @Override
    public void updateGameStatus(final GameStatus status) {
        // Posts the status as JSON; the response body is not read.
        getRootResource().path("/status/game/update").type(
                MediaType.APPLICATION_JSON).post(status);
    }

    @Override
    public List<Player> pollPlayers() {
        // Starting from the empty list means a call that cannot take the poll lock returns empty
        // without sending a request; callers can check isPolling to tell that apart from no
        // waiting players.
        List<Player> players = Collections.emptyList();
        if (lockPoll()) {
            try {
                // Without parameters the request carries no maxAmount or timeout, so those are
                // left to the server and no local timeout check is made.
                players = getRootResource().path("/lobby/pollplayers").post(
                        new GenericType<List<Player>>() {});
            } finally {
                // Releasing in finally frees the poll even when the request throws, such as on a
                // read timeout or an error status, so later polls are not blocked for good.
                releasePoll();
            }
        }
        return players;
    }

    @Override
    public List<Player> pollPlayers(int maxAmount, final int timeoutInSeconds) {
        // The read timeout must outlast the server-side wait, or the socket read fails first; with
        // the default 60000 ms, 59 seconds passes while 60 gives 60000 and is rejected.
        if (timeoutInSeconds * 1000 >= readTimeout) {
            throw new IllegalArgumentException(
                    "Poll timeout (" + timeoutInSeconds * 1000 + ")" +
                            " must be less than socket read timeout (" +
                            readTimeout + ")");
        }
        List<Player> players = Collections.emptyList();
        if (lockPoll()) {
            try {
                // maxAmount and the timeout in seconds go as query parameters; the player list is
                // read from the JSON response of the POST.
                players = getRootResource().path("/lobby/pollplayers")
                        .queryParam("maxAmount", String.valueOf(maxAmount))
                        .queryParam("timeout", String.valueOf(timeoutInSeconds))
                        .post(new GenericType<List<Player>>() {});
            } finally {
                releasePoll();
            }
        }
        return players;
    }

    /**
     * Public so a caller can find out whether an empty poll result came from another poll already
     * holding the lock.
     */
    public synchronized boolean isPolling() {
        return this.isPolling;
    }

    /**
     * Test and set under the instance monitor, so of two threads polling together only one gets
     * true and sends a request.
     */
    private synchronized boolean lockPoll() {
        if (isPolling) {
            return false;
        } else {
            isPolling = true;
            return true;
        }
    }

    private synchronized void releasePoll() {
        isPolling = false;
    }

    @Override
    public void loadGame(final String authenticationKey,
            final LoadGameClientRequest loadRequest) {
        // The authentication key becomes a path segment; the response is read as a String and
        // thrown away, so only the HTTP status matters to the caller.
        getRootResource().path(
                String.format("/players/%s/lobby/loadgame", authenticationKey))
                .type(MediaType.APPLICATION_JSON).post(String.class, loadRequest);
    }

    @Override
    public void loadGameUrl(final String authenticationKey,
            final LoadGameUrlRequest loadRequest) {
        getRootResource().path(
                String.format("/players/%s/lobby/loadgame/url",
                        authenticationKey)).type(MediaType.APPLICATION_JSON)
                .post(String.class, loadRequest);
    }

    @Override
    public void quitGame(final String authenticationKey) {
        // POST without a body or content type; nothing from the response is returned.
        getRootResource().path(
                String.format("/players/%s/lobby/quitgame", authenticationKey))
                .post();
    }

    @Override
    public Player getPlayer(final String authenticationKey) {
        return getRootResource().path(
                String.format("/players/%s", authenticationKey)).type(
                MediaType.APPLICATION_JSON).get(Player.class);
    }

    @Override
    public List<String> getImageUrls(final String authenticationKey,
            final List<PlayerImageRequest> playerImageRequests) {
        // The list of image requests is posted as JSON and the server answers with a JSON list of
        // URL strings.
        return getRootResource().path(
                String.format("/players/%s/image/urls", authenticationKey))
                .type(MediaType.APPLICATION_JSON).post(
                        new GenericType<List<String>>() {}, playerImageRequests);
    }

    @Override
    public List<InventoryItem> getInventory(final String authenticationKey) {
        return getRootResource().path(
                String.format("/players/%s/inventory", authenticationKey))
                .type(MediaType.APPLICATION_JSON).get(
                        new GenericType<List<InventoryItem>>() {});
    }

    @Override
    public void addToInventory(final String authenticationKey,
            final List<InventoryItem> items) {
        getRootResource().path(
                String.format("/players/%s/inventory/add", authenticationKey))
                .type(MediaType.APPLICATION_JSON).post(items);
    }

    @Override
    public void removeFromInventory(final String authenticationKey,
            final String inventoryItemCode, final int amount) {
        // The item code goes in the path and the amount in the "count" query parameter, so code
        // "abc" with amount 2 posts to /players/{key}/inventory/remove/abc?count=2.
        getRootResource().path(
                String.format("/players/%s/inventory/remove/%s",
                        authenticationKey, inventoryItemCode))
                .queryParam("count", String.valueOf(amount))
                .type(MediaType.APPLICATION_JSON).post();
    }

    @Override
    public void removeFromInventory(final String authenticationKey,
            final List<InventoryItem> inventoryItemCodes) {
        // The items are posted as a JSON list to the path without a code segment.
        getRootResource()
                .path(String.format("/players/%s/inventory/remove",
                        authenticationKey))
                .type(MediaType.APPLICATION_JSON).post(inventoryItemCodes);
    }

    @Override
    public List<ContentItem> getAllContent(final String authenticationKey) {
        // Fetches every content item of the player, while getContentByType adds the type id as a
        // further path segment.
        return getRootResource().path(
                String.format("/players/%s/content/get/all", authenticationKey))
                .type(MediaType.APPLICATION_JSON).get(
                        new GenericType<List<ContentItem>>() {});
    }

    @Override
    public List<ContentItem> getContentByType(
            final String authenticationKey, final String typeId) {
        return getRootResource().path(
                String.format("/players/%s/content/get/type/%s",
                        authenticationKey, typeId))
                .type(MediaType.APPLICATION_JSON).get(
                        new GenericType<List<ContentItem>>() {});
    }

    @Override
    public ContentItem getContent(
            final String authenticationKey, final long contentId) {
        // The numeric id is turned into a path segment, so id 42 reads
        // /players/{key}/content/get/id/42.
        return getRootResource().path(
                String.format("/players/%s/content/get/id/%s",
                        authenticationKey, String.valueOf(contentId)))
                .type(MediaType.APPLICATION_JSON).get(ContentItem.class);
    }

    @Override
    public byte[] getContentData(final String authenticationKey,
            final long contentId) {
        // The same id path with "/data" appended returns the raw content bytes rather than the
        // JSON item.
        return getRootResource().path(
                String.format("/players/%s/content/get/id/%s/data",
                        authenticationKey, String.valueOf(contentId)))
                .type(MediaType.APPLICATION_OCTET_STREAM).get(byte[].class);
    }

    @Override
    public long addContent(final String authenticationKey, final ContentItem item) {
        // The new content id comes back as the response text; Long.parseLong turns "17" into 17
        // and throws NumberFormatException if the body is not a decimal number.
        String ret = getRootResource().path(
                String.format("/players/%s/content/add", authenticationKey))
                .type(MediaType.APPLICATION_JSON).post(String.class, item);
        return Long.parseLong(ret);
    }

    @Override
    public void removeContent(String authenticationKey, long contentId) {
        // POST with no body; the id in the path selects the item to remove.
        getRootResource().path(
                String.format("/players/%s/content/remove/%s",
                        authenticationKey, String.valueOf(contentId)))
                .post();
    }

    @Override
    public void updateContent(final String authenticationKey,
            final ContentItem item) {
        getRootResource().path(
                String.format("/players/%s/content/update", authenticationKey))
                .type(MediaType.APPLICATION_JSON).post(item);
    }

    @Override
    public void updateContentMeta(final String authenticationKey,
            final long contentId, final String metaData) {
        // The metadata string is posted as the body without an explicit content type.
        getRootResource()
                .path(String.format("/players/%s/content/update/%s/meta",
                        authenticationKey, String.valueOf(contentId)))
                .post(metaData);
    }

    @Override
    public void updateContentData(final String authenticationKey,
            final long contentId, final byte[] contentData) {
        // Raw bytes are posted as an octet stream to the data path of the given id.
        getRootResource()
                .path(String.format("/players/%s/content/update/%s/data",
                        authenticationKey, String.valueOf(contentId)))
                .type(MediaType.APPLICATION_OCTET_STREAM).post(contentData);
    }

    @Override
    public List<Offer> getOffers() {
        return getRootResource().path("/shop/offers").type(
                MediaType.APPLICATION_JSON).get(
                new GenericType<List<Offer>>() {});
    }

    @Override
    public Purse purchaseOffer(final String authenticationKey,
            final String offerCode) {
        // POST without a body; the offer code is a path segment and the response is read as the
        // player's Purse.
        return getRootResource().path(
                String.format("/players/%s/shop/purchase/%s",
                        authenticationKey, offerCode))
                .post(Purse.class);
    }

    @Override
    public Purse getPurse(final String authenticationKey) {
        return getRootResource().path(
                String.format("/players/%s/shop/purse", authenticationKey))
                .type(MediaType.APPLICATION_JSON).get(Purse.class);
    }

    @Override
    public PlayerStatus getPlayerStatus(final String authenticationKey) {
        return getRootResource().path(
                String.format("/players/%s/status", authenticationKey))
                .type(MediaType.APPLICATION_JSON).get(PlayerStatus.class);
    }

    @Override
    public void gamePlayed(final String authenticationKey,
            final PlayerStatusUpdate statusUpdate) {
        // The status update is posted as JSON; the response text is read and discarded.
        getRootResource().path(
                String.format("/players/%s/status/gameplayed", authenticationKey))
                .type(MediaType.APPLICATION_JSON).post(String.class, statusUpdate);
    }

    @Override
    public List<Friend> getAllFriends(final String authenticationKey) {
        return getRootResource().path(
                String.format("/players/%s/friendlist/all", authenticationKey))
                .type(MediaType.APPLICATION_JSON).get(
                        new GenericType<List<Friend>>() {});
    }

    @Override
    public List<Friend> getAllFriends(
            final String authenticationKey,
            final PlayerImageRequest imageRequest) {
        // Same path as the GET overload but sent as a POST whose body is the image request, so the
        // friend list can come back with images matching it.
        return getRootResource().path(
                String.format("/players/%s/friendlist/all", authenticationKey))
                .type(MediaType.APPLICATION_JSON).post(
                        new GenericType<List<Friend>>() {}, imageRequest);
    }

    @Override
    public List<Friend> getOnlineFriends(final String authenticationKey) {
        return getRootResource().path(
                String.format("/players/%s/friendlist/online", authenticationKey))
                .type(MediaType.APPLICATION_JSON).get(
                        new GenericType<List<Friend>>() {});
    }

    @Override
    public List<Friend> getOnlineFriends(
            final String authenticationKey,
            final PlayerImageRequest imageRequest) {
        return getRootResource().path(
                String.format("/players/%s/friendlist/online", authenticationKey))
                .type(MediaType.APPLICATION_JSON).post(
                        new GenericType<List<Friend>>() {}, imageRequest);
    }

    @Override
    public List<Friend> getMatchingFriends(
            final String authenticationKey, final List<String> names) {
        // The names are posted as a JSON list and the server returns the friends matching them.
        return getRootResource().path(
                String.format("/players/%s/friendlist/match", authenticationKey))
                .type(MediaType.APPLICATION_JSON).post(
                        new GenericType<List<Friend>>() {}, names);
    }

    @Override
    public void requestFriendship(final String authenticationKey, final String playerId) {
        // Player id is a path segment; the response text is read and discarded.
        getRootResource().path(
                String.format("/players/%s/friendlist/requestfriendship/%s",
                        authenticationKey, playerId))
                .post(String.class);
    }

    @Override
    public Friend getFriend(final String authenticationKey,
            final String name) {
        // Single friends live under /friends/{name}, a different path from the /friendlist
        // endpoints used for lists.
        return getRootResource().path(
                String.format("/players/%s/friends/%s", authenticationKey, name))
                .type(MediaType.APPLICATION_JSON).get(Friend.class);
    }

    @Override
    public Friend getFriend(final String authenticationKey,
            final String name, final PlayerImageRequest imageRequest) {
        return getRootResource().path(
                String.format("/players/%s/friends/%s", authenticationKey, name))
                .type(MediaType.APPLICATION_JSON).post(Friend.class, imageRequest);
    }

    @Override
    public List<String> getFriendImageUrls(final String authenticationKey,
            final String playerId, final List<PlayerImageRequest> playerImageRequests) {
        // The friend's player id and the image requests together select the image URLs returned.
        return getRootResource().path(
                String.format("/players/%s/friends/%s/image/urls", authenticationKey, playerId))
                .type(MediaType.APPLICATION_JSON).post(
                        new GenericType<List<String>>() {}, playerImageRequests);
    }

    @Override
    public void inviteFriend(final String authenticationKey, final String playerId) {
        // inviteFriend and notifyFriend differ only in their last path segment; each POST has no
        // body and its response text is dropped.
        getRootResource().path(
                String.format("/players/%s/friends/%s/invite", authenticationKey, playerId))
                .post(String.class);
    }

    @Override
    public void notifyFriend(final String authenticationKey, final String playerId) {
        getRootResource().path(
                String.format("/players/%s/friends/%s/notify", authenticationKey, playerId))
                .post(String.class);
    }

    @Override
    public List<Achievement> getAchievements() {
        // Achievement definitions need no authentication key, unlike the per-player progress calls
        // below.
        return getRootResource().path("/achievements").type(
                MediaType.APPLICATION_JSON).get(
                new GenericType<List<Achievement>>() {});
    }

    @Override
    public List<AchievementProgress> getAchievementsProgress(
            final String authenticationKey) {
        return getRootResource().path(
                String.format("/players/%s/achievements", authenticationKey))
                .type(MediaType.APPLICATION_JSON).get(
                        new GenericType<List<AchievementProgress>>() {});
    }

    @Override
    public void updateAchievementsProgress(
            final String authenticationKey,
            final List<AchievementProgressUpdate> achievementProgressChanges) {
        // The progress changes are posted as a JSON list; the response text is read and dropped.
        getRootResource().path(
                String.format("/players/%s/achievements/update",
                        authenticationKey)).type(MediaType.APPLICATION_JSON).post(
                        String.class, achievementProgressChanges);
    }

    @Override
    public List<LeaderboardEntry> getAllTimeScores(final int begin,
            final int limit) {
        // begin and limit become from and amount query parameters, so begin 20 with limit 10 sends
        // ?from=20&amount=10.
        return getRootResource().path("/leaderboard/alltime")
                .queryParam("from", String.valueOf(begin))
                .queryParam("amount", String.valueOf(limit))
                .type(MediaType.APPLICATION_JSON).get(
                        new GenericType<List<LeaderboardEntry>>() {});
    }

    @Override
    public List<LeaderboardEntry> getWeeklyScores(final int begin,
            final int limit, final int weekOffset) {
        // Weekly scores add weekOffset to the same paging parameters as the all-time board.
        return getRootResource().path("/leaderboard/weekly")
                .queryParam("from", String.valueOf(begin))
                .queryParam("amount", String.valueOf(limit))
                .queryParam("weekOffset", String.valueOf(weekOffset))
                .type(MediaType.APPLICATION_JSON).get(
                        new GenericType<List<LeaderboardEntry>>() {});
    }

    @Override
    public List<LeaderboardEntry> getAllTimeScores(final int begin,
            final int limit, final PlayerImageRequest imageRequest) {
        // The POST variant keeps the paging query parameters and sends the image request as the
        // body.
        return getRootResource().path("/leaderboard/alltime")
                .queryParam("from", String.valueOf(begin))
                .queryParam("amount", String.valueOf(limit))
                .type(MediaType.APPLICATION_JSON).post(
                        new GenericType<List<LeaderboardEntry>>() {}, imageRequest);
    }

    @Override
    public List<LeaderboardEntry> getWeeklyScores(final int begin,
            final int limit, final int weekOffset,
            final PlayerImageRequest imageRequest) {
        return getRootResource().path("/leaderboard/weekly")
                .queryParam("from", String.valueOf(begin))
                .queryParam("amount", String.valueOf(limit))
                .queryParam("weekOffset", String.valueOf(weekOffset))
                .type(MediaType.APPLICATION_JSON).post(
                        new GenericType<List<LeaderboardEntry>>() {}, imageRequest);
    }

    @Override
    public List<LeaderboardEntry> getFriendsAllTimeScores(final String authenticationKey) {
        // Friend boards take the authentication key in the path and send no paging parameters.
        return getRootResource().path(
                String.format("/players/%s/leaderboard/alltime",
                        authenticationKey))
                .type(MediaType.APPLICATION_JSON).get(
                        new GenericType<List<LeaderboardEntry>>() {});
    }

    @Override
    public List<LeaderboardEntry> getFriendsWeeklyScores(
            final String authenticationKey, final int weekOffset) {
        // Only weekOffset is sent as a query parameter for the friends' weekly board.
        return getRootResource().path(
                String.format("/players/%s/leaderboard/weekly",
                        authenticationKey))
                .queryParam("weekOffset", String.valueOf(weekOffset))
                .type(MediaType.APPLICATION_JSON).get(
                        new GenericType<List<LeaderboardEntry>>() {});
    }

    @Override
    public List<LeaderboardEntry> getFriendsAllTimeScores(final String authenticationKey,
            final PlayerImageRequest imageRequest) {
        return getRootResource().path(
                String.format("/players/%s/leaderboard/alltime",
                        authenticationKey))
                .type(MediaType.APPLICATION_JSON).post(
                        new GenericType<List<LeaderboardEntry>>() {}, imageRequest);
    }

    @Override
    public List<LeaderboardEntry> getFriendsWeeklyScores(
            final String authenticationKey, final int weekOffset,
            final PlayerImageRequest imageRequest) {
        return getRootResource().path(
                String.format("/players/%s/leaderboard/weekly",
                        authenticationKey))
                .queryParam("weekOffset", String.valueOf(weekOffset))
                .type(MediaType.APPLICATION_JSON).post(
                        new GenericType<List<LeaderboardEntry>>() {}, imageRequest);
    }

    @Override
    public Map<String, String> getLocalizations() {
        // Localizations come back as a JSON object read into a map of keys to texts.
        return getRootResource().path("/localizations").type(
                MediaType.APPLICATION_JSON).get(
                new GenericType<Map<String, String>>() {});
    }

    /**
     * Compares by identity with the standard java.util.logging constants: INFO and FINE both
     * become log4j DEBUG, CONFIG becomes INFO, and any other level, including FINER, FINEST and
     * OFF, becomes TRACE.
     */
    private static org.apache.log4j.Level toLog4jLevel(Level level) {
        if (level == Level.ALL) {
            return org.apache.log4j.Level.ALL;
        } else if (level == Level.FINE || level == Level.INFO) {
            return org.apache.log4j.Level.DEBUG;
        } else if (level == Level.CONFIG) {
            return org.apache.log4j.Level.INFO;
        } else if (level == Level.WARNING) {
            return org.apache.log4j.Level.WARN;
        } else if (level == Level.SEVERE) {
            return org.apache.log4j.Level.ERROR;
        } else {
            return org.apache.log4j.Level.TRACE;
        }
    }

    /**
     * Forwards each java.util.logging record to log4j, so Jersey's request and response logs obey
     * the application's log4j configuration.
     */
    private static class Log4jHandler extends Handler {

        @Override
        public void publish(final LogRecord logRecord) {
            // The log4j logger is looked up by the record's logger name, which for this client is
            // the canonical class name; only the record's message text is passed on, not its
            // parameters or any attached exception.
            final org.apache.log4j.Logger l4jLogger =
                    org.apache.log4j.Logger.getLogger(logRecord.getLoggerName());
            l4jLogger.log(toLog4jLevel(logRecord.getLevel()),
                    logRecord.getMessage());
        }

        /**
         * Nothing is buffered here, since every record is handed to log4j at once, so flush and
         * close have no work to do.
         */
        @Override
        public void flush() {}

        @Override
        public void close() throws SecurityException {}

    }

}
