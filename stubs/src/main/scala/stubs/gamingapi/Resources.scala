/*
 * Stand-in for the gaming API server (a game's server that can't be had here): every path that
 * GamingApiClient calls, answered from the World.
 */
package stubs.gamingapi

import java.util.{List => JList}
import javax.ws.rs._
import javax.ws.rs.core.MediaType.{APPLICATION_JSON, APPLICATION_OCTET_STREAM, TEXT_PLAIN}

import scala.collection.JavaConverters._

import com.zenradex.habbo.gaming.api.domain._
import World.fail

@Path("/")
@Produces(Array(APPLICATION_JSON))
class Api(world: World) {

  @GET @Path("hello") @Produces(Array(TEXT_PLAIN))
  def hello: String = "Hello, " + world.consumerKey

  @GET @Path("status/hotel")
  def hotelStatus: HotelStatus = HotelStatus.OK

  @GET @Path("status/game")
  def gameStatus: GameStatus = world.gameStatus

  @POST @Path("status/game/update")
  def updateGameStatus(status: GameStatus): Unit = world.gameStatus = status

  @POST @Path("lobby/pollplayers")
  def pollPlayers(@DefaultValue("10") @QueryParam("maxAmount") maxAmount: Int,
      @DefaultValue("20") @QueryParam("timeout") timeout: Int): JList[Player] =
    world.poll(maxAmount, timeout).asJava

  @GET @Path("shop/offers")
  def offers: JList[Offer] = world.offers.asJava

  @GET @Path("achievements")
  def achievements: JList[Achievement] = world.achievements.asJava

  @GET @Path("localizations")
  def localizations: java.util.Map[String, String] = world.localizations

  @GET @Path("leaderboard/alltime")
  def allTime(@QueryParam("from") from: Int, @QueryParam("amount") amount: Int): JList[LeaderboardEntry] =
    allTime(from, amount, null)

  @POST @Path("leaderboard/alltime")
  def allTime(@QueryParam("from") from: Int, @QueryParam("amount") amount: Int,
      image: PlayerImageRequest): JList[LeaderboardEntry] =
    world.board(world.accounts, _.totalScore, image).slice(from, from + amount).asJava

  @GET @Path("leaderboard/weekly")
  def weekly(@QueryParam("from") from: Int, @QueryParam("amount") amount: Int,
      @QueryParam("weekOffset") weekOffset: Int): JList[LeaderboardEntry] =
    weekly(from, amount, weekOffset, null)

  @POST @Path("leaderboard/weekly")
  def weekly(@QueryParam("from") from: Int, @QueryParam("amount") amount: Int,
      @QueryParam("weekOffset") weekOffset: Int, image: PlayerImageRequest): JList[LeaderboardEntry] = {
    val week = world.week(weekOffset)
    world.board(world.accounts, _.weeklyScores(week), image).slice(from, from + amount).asJava
  }

  @Path("players/{key}")
  def player(@PathParam("key") key: String): PlayerResource =
    new PlayerResource(world, world.byKey(key))
}

/** The paths under /players/<key>: each acts for that key's account, one request at a time. */
@Produces(Array(APPLICATION_JSON))
class PlayerResource(world: World, account: Account) {

  private def locked[T](body: => T): T = account.synchronized(body)

  private def friends: Seq[Account] = account.friendIds.map(world.byId)

  private def friend(id: String): Account = friends.find(_.id == id).getOrElse(fail(404))

  private def asFriend(a: Account, image: PlayerImageRequest) =
    new Friend(a.id, a.name, world.imageUrl(a.id, image))

  private def imageUrls(playerId: String, requests: JList[PlayerImageRequest]) =
    requests.asScala.map(world.imageUrl(playerId, _)).asJava

  @GET
  def player: Player = account.player

  @POST @Path("image/urls")
  def imageUrls(requests: JList[PlayerImageRequest]): JList[String] = imageUrls(account.id, requests)

  @POST @Path("lobby/loadgame") @Produces(Array(TEXT_PLAIN))
  def loadGame(request: String): String = world.record(s"loadgame ${account.id} $request")

  @POST @Path("lobby/loadgame/url") @Produces(Array(TEXT_PLAIN))
  def loadGameUrl(request: String): String = world.record(s"loadgame/url ${account.id} $request")

  @POST @Path("lobby/quitgame")
  def quitGame(): Unit = world.record(s"quitgame ${account.id}")

  @GET @Path("inventory")
  def inventory: JList[InventoryItem] =
    locked(account.inventory.map { case (code, amount) => new InventoryItem(code, amount) }.toList.asJava)

  @POST @Path("inventory/add")
  def addToInventory(items: JList[InventoryItem]): Unit = locked {
    for (item <- items.asScala) account.inventory(item.getCode) += item.getAmount
  }

  /** A code held fewer times than asked for answers 409 and removes nothing. */
  @POST @Path("inventory/remove/{code}")
  def removeFromInventory(@PathParam("code") code: String, @QueryParam("count") count: Int): Unit =
    removeFromInventory(List(new InventoryItem(code, count)).asJava)

  @POST @Path("inventory/remove")
  def removeFromInventory(items: JList[InventoryItem]): Unit = locked {
    if (items.asScala.exists(item => account.inventory(item.getCode) < item.getAmount)) fail(409)
    for (item <- items.asScala) {
      account.inventory(item.getCode) -= item.getAmount
      if (account.inventory(item.getCode) == 0) account.inventory -= item.getCode
    }
  }

  @GET @Path("content/get/all")
  def allContent: JList[ContentItem] = locked(account.content.values.toList.asJava)

  @GET @Path("content/get/type/{typeId}")
  def contentByType(@PathParam("typeId") typeId: String): JList[ContentItem] =
    locked(account.content.values.filter(_.getTypeId == typeId).toList.asJava)

  @GET @Path("content/get/id/{id}")
  def content(@PathParam("id") id: Long): ContentItem = locked(account.content.getOrElse(id, fail(404)))

  @GET @Path("content/get/id/{id}/data") @Produces(Array(APPLICATION_OCTET_STREAM))
  def contentData(@PathParam("id") id: Long): Array[Byte] = content(id).getData

  /** Answers the id it gave the new item, as plain text. */
  @POST @Path("content/add") @Produces(Array(TEXT_PLAIN))
  def addContent(item: ContentItem): String = locked {
    item.setId(world.nextContentId())
    account.content(item.getId) = item
    item.getId.toString
  }

  @POST @Path("content/remove/{id}")
  def removeContent(@PathParam("id") id: Long): Unit =
    locked(account.content.remove(id).getOrElse(fail(404)))

  @POST @Path("content/update")
  def updateContent(item: ContentItem): Unit = locked {
    content(item.getId)
    account.content(item.getId) = item
  }

  @POST @Path("content/update/{id}/meta")
  def updateContentMeta(@PathParam("id") id: Long, meta: String): Unit =
    locked(content(id).setMeta(meta))

  @POST @Path("content/update/{id}/data")
  def updateContentData(@PathParam("id") id: Long, data: Array[Byte]): Unit =
    locked(content(id).setData(data))

  /** Takes the offer's price from the purse and adds one of the offer's item; 402 when short. */
  @POST @Path("shop/purchase/{code}")
  def purchase(@PathParam("code") code: String): Purse = locked {
    val offer = world.offers.find(_.getCode == code).getOrElse(fail(404))
    if (account.credits < offer.getPrice) fail(402)
    account.credits -= offer.getPrice
    account.inventory(code) += 1
    purse
  }

  @GET @Path("shop/purse")
  def purse: Purse = new Purse(account.credits)

  @GET @Path("status")
  def status: PlayerStatus = locked {
    val today = if (account.timeLastPlayed != null &&
      account.timeLastPlayed / World.DayMillis == world.today) account.gamesPlayedToday else 0
    new PlayerStatus(account.timeLastPlayed, today, account.gamesPlayedTotal, account.totalScore,
      account.weeklyScores(world.week(0)))
  }

  @POST @Path("status/gameplayed") @Produces(Array(TEXT_PLAIN))
  def gamePlayed(update: PlayerStatusUpdate): String = locked {
    account.gamesPlayedToday = status.getGamesPlayedToday + 1
    account.gamesPlayedTotal += 1
    account.totalScore += update.getScoreIncrease
    account.weeklyScores(world.week(0)) += update.getScoreIncrease
    account.timeLastPlayed = System.currentTimeMillis
    s"gameplayed ${account.id} score ${update.getScoreIncrease} rank ${update.getRankInGame}"
  }

  @GET @Path("friendlist/all")
  def allFriends: JList[Friend] = allFriends(null)

  @POST @Path("friendlist/all")
  def allFriends(image: PlayerImageRequest): JList[Friend] = friends.map(asFriend(_, image)).asJava

  @GET @Path("friendlist/online")
  def onlineFriends: JList[Friend] = onlineFriends(null)

  @POST @Path("friendlist/online")
  def onlineFriends(image: PlayerImageRequest): JList[Friend] =
    friends.filter(_.online).map(asFriend(_, image)).asJava

  @POST @Path("friendlist/match")
  def matchingFriends(names: JList[String]): JList[Friend] =
    friends.filter(f => names.contains(f.name)).map(asFriend(_, null)).asJava

  @POST @Path("friendlist/requestfriendship/{playerId}") @Produces(Array(TEXT_PLAIN))
  def requestFriendship(@PathParam("playerId") playerId: String): String =
    world.record(s"requestfriendship ${account.id} -> ${world.byId(playerId).id}")

  @GET @Path("friends/{name}")
  def friendByName(@PathParam("name") name: String): Friend = friendByName(name, null)

  @POST @Path("friends/{name}")
  def friendByName(@PathParam("name") name: String, image: PlayerImageRequest): Friend =
    asFriend(friends.find(_.name == name).getOrElse(fail(404)), image)

  @POST @Path("friends/{playerId}/image/urls")
  def friendImageUrls(@PathParam("playerId") playerId: String,
      requests: JList[PlayerImageRequest]): JList[String] = imageUrls(friend(playerId).id, requests)

  @POST @Path("friends/{playerId}/invite") @Produces(Array(TEXT_PLAIN))
  def invite(@PathParam("playerId") playerId: String): String =
    world.record(s"invite ${account.id} -> ${friend(playerId).id}")

  @POST @Path("friends/{playerId}/notify") @Produces(Array(TEXT_PLAIN))
  def notifyFriend(@PathParam("playerId") playerId: String): String =
    world.record(s"notify ${account.id} -> ${friend(playerId).id}")

  @GET @Path("achievements")
  def achievementsProgress: JList[AchievementProgress] = locked {
    world.achievements.map(a => new AchievementProgress(a.getName, account.progress(a.getName))).asJava
  }

  /** Adds each increase; an unknown achievement answers 404 and changes nothing. */
  @POST @Path("achievements/update") @Produces(Array(TEXT_PLAIN))
  def updateAchievementsProgress(updates: JList[AchievementProgressUpdate]): String = locked {
    val names = world.achievements.map(_.getName)
    if (updates.asScala.exists(u => !names.contains(u.getAchievementName))) fail(404)
    for (u <- updates.asScala) account.progress(u.getAchievementName) += u.getProgressIncrease
    achievementsProgress.asScala.map(p => s"${p.getAchievementName} ${p.getProgress}").mkString("\n")
  }

  @GET @Path("leaderboard/alltime")
  def friendsAllTime: JList[LeaderboardEntry] = friendsAllTime(null)

  @POST @Path("leaderboard/alltime")
  def friendsAllTime(image: PlayerImageRequest): JList[LeaderboardEntry] =
    world.board(account +: friends, _.totalScore, image).asJava

  @GET @Path("leaderboard/weekly")
  def friendsWeekly(@QueryParam("weekOffset") weekOffset: Int): JList[LeaderboardEntry] =
    friendsWeekly(weekOffset, null)

  @POST @Path("leaderboard/weekly")
  def friendsWeekly(@QueryParam("weekOffset") weekOffset: Int,
      image: PlayerImageRequest): JList[LeaderboardEntry] = {
    val week = world.week(weekOffset)
    world.board(account +: friends, _.weeklyScores(week), image).asJava
  }
}
