package controllers

import scala.collection.JavaConverters._
import scala.collection.concurrent.TrieMap
import scala.util.{Random, Try}
import scala.xml.{NodeSeq, Unparsed}

import com.sun.jersey.api.client.UniformInterfaceException
import com.zenradex.habbo.gaming.api.client.GamingApiClient
import com.zenradex.habbo.gaming.api.domain.PlayerStatusUpdate
import play.api.Play.current
import play.api.mvc._
import play.twirl.api.Html

/** A round of the game: the secret, the range still open and the guesses so far. */
case class Round(secret: Int, low: Int, high: Int, guesses: List[Int], won: Boolean = false) {

  def guess(number: Int): Round =
    if (number < secret) copy(low = math.max(low, number + 1), guesses = guesses :+ number)
    else if (number > secret) copy(high = math.min(high, number - 1), guesses = guesses :+ number)
    else copy(low = number, high = number, guesses = guesses :+ number, won = true)

  /** Keeps the one of `parts` equal slices of the range that holds the secret. */
  def narrow(parts: Int): Round = {
    val width = (high - low + parts) / parts
    val start = low + (secret - low) / width * width
    copy(low = start, high = math.min(high, start + width - 1))
  }

  /** Higher the fewer guesses a won round took; 0 when not won. */
  def score: Int = if (won) math.max(1, 100 / guesses.size) else 0
}

object Application extends Controller {

  private val HalfRange = "halfRange"
  private val CutRange = "cutRange"

  /** The one client of the gaming API, built from the settings. */
  lazy val api = {
    val config = current.configuration
    new GamingApiClient(config.getString("gamingapi.root").get,
      config.getString("gamingapi.secret").get, config.getString("gamingapi.consumerKey").get)
  }

  /** Each player's round, by authentication key. */
  private[controllers] val rounds = TrieMap[String, Round]()

  def index = Action { implicit request =>
    page("Guess the number",
      <p>A round starts at /play/ followed by your authentication key. Or enter the key here:</p>
      <script>{Unparsed(play.api.Routes.javascriptRouter("jsRoutes")(routes.javascript.Application.game).body)}</script>
      <form onsubmit="location.href = jsRoutes.controllers.Application.game(this.key.value).url; return false">
        <input name="key"/> <button>Play</button>
      </form>)
  }

  def game(accessToken: String) = Action {
    rounds(accessToken) = Round(1 + Random.nextInt(100), 1, 100, Nil)
    roundPage(accessToken, s"Hello ${api.getPlayer(accessToken).getName}! Guess the number.")
      .withSession("accessToken" -> accessToken)
  }

  def input = inRound { (request, key, round) =>
    val guess = request.body.asFormUrlEncoded.flatMap(_.get("guess")).flatMap(_.headOption)
      .flatMap(text => Try(text.trim.toInt).toOption)
    guess match {
      case None => roundPage(key, "That is not a whole number.")
      case Some(number) =>
        rounds(key) = round.guess(number)
        if (number == round.secret) Redirect(routes.Application.endGame())
        else roundPage(key, s"$number: " + (if (number < round.secret) "higher." else "lower."))
    }
  }

  def halfRange = useItem(HalfRange, 2)

  def cutRange = useItem(CutRange, 4)

  def buy_halfRange = buy(HalfRange)

  def buy_cutRange = buy(CutRange)

  def endGame = inRound { (_, key, round) =>
    rounds -= key
    api.gamePlayed(key, new PlayerStatusUpdate(round.score, if (round.won) 1 else 0))
    val status = api.getPlayerStatus(key)
    page("Results",
      <p>{if (round.won) s"You found ${round.secret} in ${round.guesses.size} guesses." else s"The number was ${round.secret}."}</p>
      <p>Score: {round.score}</p>
      <p>Games today: {status.getGamesPlayedToday}, in all: {status.getGamesPlayedTotal}.
        Total score: {status.getTotalScore}, this week: {status.getWeeklyScore}.</p>
      <p><a href={routes.Application.game(key).url}>Play again</a> <a href={routes.Application.quit().url}>Quit</a></p>)
  }

  def quit = Action { request =>
    request.session.get("accessToken").foreach { key =>
      api.quitGame(key)
      rounds -= key
    }
    Redirect(routes.Application.index()).withNewSession
  }

  def admin = Action {
    page("Admin", <p>Hotel status: {api.getHotelStatus}</p><p>Game status: {api.getGameStatus}</p>)
  }

  /** Runs the action for the session's player and round; without a round it goes to the start page. */
  private def inRound(action: (Request[AnyContent], String, Round) => Result) = Action { request =>
    (for (key <- request.session.get("accessToken"); round <- rounds.get(key)) yield action(request, key, round))
      .getOrElse(Redirect(routes.Application.index()))
  }

  private def useItem(code: String, parts: Int) = inRound { (_, key, round) =>
    if (inventory(key)(code) > 0) {
      api.removeFromInventory(key, code, 1)
      rounds(key) = round.narrow(parts)
      roundPage(key, s"You used a $code item.")
    } else roundPage(key, s"You hold no $code item.")
  }

  private def buy(code: String) = inRound { (_, key, _) =>
    roundPage(key, try {
      api.purchaseOffer(key, code)
      s"You bought a $code item."
    } catch {
      case e: UniformInterfaceException => s"The purchase of a $code item was refused (${e.getResponse.getStatus})."
    })
  }

  private def inventory(key: String): Map[String, Int] =
    api.getInventory(key).asScala.map(item => item.getCode -> item.getAmount).toMap.withDefaultValue(0)

  private def roundPage(key: String, message: String): Result = {
    val round = rounds(key)
    val items = inventory(key)
    page("Guess the number",
      <p>{message}</p>
      <p>The number is from {round.low} to {round.high}. Your guesses: {round.guesses.mkString(", ")}</p>
      <form method="POST" action={routes.Application.input().url}><input name="guess"/> <button>Guess</button></form>
      <p>Credits: {api.getPurse(key).getCredits}</p>
      <p>Half-range items: {items(HalfRange)} <a href={routes.Application.halfRange().url}>Use one</a></p>
      <form method="POST" action={routes.Application.buy_halfRange().url}><button>Buy a half-range item</button></form>
      <p>Cut-range items: {items(CutRange)} <a href={routes.Application.cutRange().url}>Use one</a></p>
      <form method="POST" action={routes.Application.buy_cutRange().url}><button>Buy a cut-range item</button></form>
      <p><a href={routes.Application.endGame().url}>Results</a> <a href={routes.Application.quit().url}>Quit</a></p>)
  }

  private def page(title: String, body: NodeSeq): Result =
    Ok(Html("<!DOCTYPE html>\n" + <html><head><title>{title}</title></head><body><h1>{title}</h1>{body}</body></html>))
}
