/*
 * Drives Application through Play's router against a local gaming API server, started once for the
 * whole class from world.json, and checks the pages, the session and the shared rounds map. Most
 * tests put a round with secret 42 straight into Application.rounds before sending, so outcomes
 * are fixed. Rounds, credits and inventories persist between tests, because the server and the
 * application start only once.
 */
package controllers

import org.junit.Assert._
import org.junit.{AfterClass, BeforeClass, Test}
import play.api.Play
import play.api.mvc.Result
import play.api.test.Helpers._
import play.api.test.{FakeApplication, FakeRequest}
import stubs.gamingapi.GamingApiStandIn

import scala.concurrent.Future

/** Each route through Play's router, against the gaming API stand-in and the world in world.json. */
class ApplicationTest {
  import ApplicationTest.standIn

  private def send(method: String, path: String, key: String, form: (String, String)*): Future[Result] =
    // Each request carries the key in the session, which is where the round actions look up the
    // player. The get throws if no route matches.
    route(FakeRequest(method, path).withSession("accessToken" -> key).withFormUrlEncodedBody(form: _*)).get

  private def assertShows(text: String, result: Future[Result]): Unit =
    // The page content is the failure message, so a failed check shows the whole page.
    assertTrue(contentAsString(result), contentAsString(result).contains(text))

  @Test def index(): Unit =
    assertShows("jsRoutes.controllers.Application.game(this.key.value).url", route(FakeRequest(GET, "/")).get)

  @Test def gameStartsARound(): Unit = {
    val result = route(FakeRequest(GET, "/play/key-2")).get
    assertShows("Hello Bo!", result)
    assertShows("Credits: 0", result)
    assertEquals(Some("key-2"), session(result).get("accessToken"))
    val round = Application.rounds("key-2")
    assertEquals((1, 100, Nil), (round.low, round.high, round.guesses))
    assertTrue(1 <= round.secret && round.secret <= 100)
  }

  @Test def guessesNarrowTheRangeAndTheSecretWins(): Unit = {
    Application.rounds("key-4") = Round(42, 1, 100, Nil)
    assertShows("That is not a whole number.", send(POST, "/guess/", "key-4", "guess" -> "forty"))
    assertShows("30: higher.", send(POST, "/guess/", "key-4", "guess" -> "30"))
    assertShows("50: lower.", send(POST, "/guess/", "key-4", "guess" -> "50"))
    // Guessing 30 below 42 raises low to 31, and 50 above 42 lowers high to 49. The text that is
    // not a number leaves the round unchanged.
    assertEquals(Round(42, 31, 49, List(30, 50)), Application.rounds("key-4"))
    assertEquals(Some("/results"), redirectLocation(send(POST, "/guess/", "key-4", "guess" -> "42")))
  }

  @Test def buyAndUseHalfRange(): Unit = {
    Application.rounds("key-1") = Round(42, 1, 100, Nil)
    assertShows("You hold no halfRange item.", send(GET, "/usedHalf/", "key-1"))
    val bought = send(POST, "/buyHalf/", "key-1")
    assertShows("Credits: 16", bought)
    assertShows("Half-range items: 1", bought)
    assertShows("Half-range items: 0", send(GET, "/usedHalf/", "key-1"))
    // narrow(2) on 1..100 gives width (100 - 1 + 2) / 2 = 50 and start 1 + 41 / 50 * 50 = 1, so
    // the range is 1..50.
    assertEquals((1, 50), (Application.rounds("key-1").low, Application.rounds("key-1").high))
  }

  @Test def buyAndUseCutRange(): Unit = {
    Application.rounds("key-3") = Round(42, 1, 100, Nil)
    assertShows("Cut-range items: 1", send(POST, "/buyCut/", "key-3"))
    // narrow(4) gives width 103 / 4 = 25 and start 1 + 41 / 25 * 25 = 26, so the range is 26..50.
    assertShows("The number is from 26 to 50.", send(GET, "/usedCut/", "key-3"))
  }

  @Test def refusedPurchaseIsShown(): Unit = {
    Application.rounds("key-2") = Round(42, 1, 100, Nil)
    // The server answers 402 when the purse holds less than the offer's price.
    assertShows("The purchase of a cutRange item was refused (402).", send(POST, "/buyCut/", "key-2"))
  }

  @Test def endGameReportsTheRound(): Unit = {
    Application.rounds("key-2") = Round(42, 42, 42, List(30, 42), won = true)
    val result = send(GET, "/results", "key-2")
    assertShows("You found 42 in 2 guesses.", result)
    // Two guesses score 100 / 2 = 50, and that score is added to the account's total.
    assertShows("Total score: 50", result)
    assertEquals(None, Application.rounds.get("key-2"))
  }

  @Test def quitForgetsTheRoundAndTheSession(): Unit = {
    Application.rounds("key-4") = Round(42, 1, 100, Nil)
    val result = send(GET, "/quit", "key-4")
    assertEquals(Some("/"), redirectLocation(result))
    assertEquals(None, session(result).get("accessToken"))
    // Quitting makes the server record "quitgame" followed by the account id in world.events.
    assertEquals("quitgame 4", standIn.world.events.get(0))
    assertEquals(Some("/"), redirectLocation(send(GET, "/results", "key-4")))
  }

  @Test def admin(): Unit =
    assertShows("Hotel status: OK</p><p>Game status: OK", route(FakeRequest(GET, "/admin")).get)
}

object ApplicationTest {
  /**
   * This is set in start() before Play starts, because the configuration needs its root location.
   */
  var standIn: GamingApiStandIn = _

  @BeforeClass def start(): Unit = {
    standIn = new GamingApiStandIn(0, "app-key", "app-secret", getClass.getResourceAsStream("/world.json"))
    // The key and secret must equal the ones the server was given, or every call is answered 401.
    // The key names are the ones Application.api reads.
    Play.start(FakeApplication(additionalConfiguration = Map("gamingapi.root" -> standIn.rootLocation,
      "gamingapi.consumerKey" -> "app-key", "gamingapi.secret" -> "app-secret")))
  }

  @AfterClass def stop(): Unit = {
    // Play is stopped before the server it calls.
    Play.stop()
    standIn.stop()
  }
}
