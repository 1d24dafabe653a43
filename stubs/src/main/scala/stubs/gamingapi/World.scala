/*
 * Stand-in for the gaming API server (a game's server that can't be had here): the world it
 * serves, held in memory and read from a small JSON file (see stubs/world.json).
 */
package stubs.gamingapi

import java.io.InputStream
import javax.ws.rs.WebApplicationException

import scala.collection.JavaConverters._
import scala.collection.mutable

import com.zenradex.habbo.gaming.api.domain._
import org.codehaus.jackson.map.ObjectMapper

/** One player of the world and all that the API changes for that player. */
class Account(val key: String, val id: String, val name: String, val gender: Gender,
    val online: Boolean, val friendIds: Seq[String], var credits: Int) {
  val inventory = mutable.LinkedHashMap[String, Int]().withDefaultValue(0)
  val content = mutable.LinkedHashMap[Long, ContentItem]()
  val progress = mutable.Map[String, Int]().withDefaultValue(0)
  /** Score by week number (see World.week). */
  val weeklyScores = mutable.Map[Long, Int]().withDefaultValue(0)
  var totalScore = 0
  var gamesPlayedTotal = 0
  var gamesPlayedToday = 0
  var timeLastPlayed: java.lang.Long = null

  def player = new Player(id, name, gender)
}

class World(json: InputStream, baseUri: String, val consumerKey: String) {
  private val mapper = new ObjectMapper
  private val tree = mapper.readTree(json)

  val accounts: Seq[Account] = tree.get("players").asScala.toList.map { p =>
    new Account(p.get("key").asText, p.get("id").asText, p.get("name").asText,
      Gender.valueOf(p.get("gender").asText), p.get("online").asBoolean,
      p.get("friends").asScala.map(_.asText).toList, p.get("credits").asInt)
  }
  val offers = mapper.readValue(tree.get("offers"), classOf[Array[Offer]]).toList
  val achievements = mapper.readValue(tree.get("achievements"), classOf[Array[Achievement]]).toList
  val localizations =
    mapper.readValue(tree.get("localizations"), classOf[java.util.Map[String, String]])
  private val lobby = mutable.Queue(tree.get("lobby").asScala.map(id => byId(id.asText).player).toSeq: _*)

  @volatile var gameStatus = GameStatus.OK
  /** What load game, quit, friendship requests, invitations and notifications carried. */
  val events = new java.util.concurrent.CopyOnWriteArrayList[String]
  private var lastContentId = 0L

  def byKey(key: String): Account = accounts.find(_.key == key).getOrElse(World.fail(404))

  def byId(id: String): Account = accounts.find(_.id == id).getOrElse(World.fail(404))

  def record(event: String): String = {
    events.add(event)
    println(event)
    event
  }

  /**
   * Takes up to maxAmount players from the lobby. While none wait it waits out the timeout first:
   * nobody joins the lobby while the stand-in runs, so no player can come sooner.
   */
  def poll(maxAmount: Int, timeoutInSeconds: Int): Seq[Player] = {
    if (lobby.synchronized(lobby.isEmpty)) Thread.sleep(timeoutInSeconds * 1000L)
    lobby.synchronized(Seq.fill(math.min(maxAmount, lobby.size))(lobby.dequeue()))
  }

  def nextContentId(): Long = synchronized {
    lastContentId += 1
    lastContentId
  }

  def imageUrl(playerId: String, request: PlayerImageRequest): String =
    if (request == null) null
    else s"${baseUri}images/$playerId.png?direction=${request.getDirection}" +
      s"&headDirection=${request.getHeadDirection}&headOnly=${request.isHeadOnly}" +
      s"&withoutHatAndHair=${request.isWithoutHatAndHair}&size=${request.getSize}"

  /** Ranks the accounts by score, highest first (ties by name), rank 1 at the top. */
  def board(ranked: Seq[Account], score: Account => Int,
      image: PlayerImageRequest): Seq[LeaderboardEntry] =
    ranked.sortBy(a => (-score(a), a.name)).zipWithIndex.map { case (a, index) =>
      new LeaderboardEntry(index + 1, a.name, score(a), imageUrl(a.id, image))
    }

  /**
   * Weeks are whole seven-day spans counted from the Unix epoch. weekOffset is added to the
   * current week: 0 is this week, -1 the week before.
   */
  def week(weekOffset: Int): Long = System.currentTimeMillis / World.WeekMillis + weekOffset

  def today: Long = System.currentTimeMillis / World.DayMillis
}

object World {
  val DayMillis = 24L * 60 * 60 * 1000
  val WeekMillis = 7 * DayMillis

  /** Answers the request with that status. */
  def fail(status: Int): Nothing = throw new WebApplicationException(status)
}
