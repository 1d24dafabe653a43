/*
 * Routes requests to the actions of Application in two ways: /play/<key> is matched by a path
 * pattern whose key segment is passed to game, and every other route is an exact lookup of method
 * and path in the fixed table. The same table builds both the handler map and documentation, so a
 * route added to fixed is both served and listed.
 */
import controllers.Application
import play.api.mvc.{Handler, RequestHeader}
import play.core.{DynamicPart, PathPattern, Router, StaticPart}

/**
 * The forward router, which Play loads by its default name: the routes of
 * controllers.ReverseApplication, each to the action of the same name.
 */
object Routes extends Router.Routes {

  private var _prefix = "/"

  def setPrefix(prefix: String): Unit = _prefix = prefix

  def prefix: String = _prefix

  /**
   * The key segment matches one or more characters other than a slash, so neither /play/ alone nor
   * /play/a/b matches.
   */
  private val game = Router.Route("GET",
    PathPattern(List(StaticPart("/play/"), DynamicPart("accessToken", "[^/]+", encodeable = true))))

  private lazy val fixed = Seq(
    ("GET", "/", "index", Application.index),
    ("POST", "/guess/", "input", Application.input),
    ("GET", "/usedHalf/", "halfRange", Application.halfRange),
    ("GET", "/usedCut/", "cutRange", Application.cutRange),
    ("POST", "/buyHalf/", "buy_halfRange", Application.buy_halfRange),
    ("POST", "/buyCut/", "buy_cutRange", Application.buy_cutRange),
    ("GET", "/results", "endGame", Application.endGame),
    ("GET", "/quit", "quit", Application.quit),
    ("GET", "/admin", "admin", Application.admin))

  def documentation: Seq[(String, String, String)] =
    ("GET", "/play/$accessToken<[^/]+>", "controllers.Application.game(accessToken:String)") +:
      fixed.map { case (verb, path, action, _) => (verb, path, "controllers.Application." + action) }

  def routes: PartialFunction[RequestHeader, Handler] = {
    case game(params) => call(params.fromPath[String]("accessToken", None))(Application.game)
    // Method and path must match exactly: /results/ or a POST to /results finds no handler, and
    // the partial function is then undefined for the request.
    case request if handlers.contains((request.method, request.path)) =>
      handlers((request.method, request.path))
  }

  private lazy val handlers = fixed.map { case (verb, path, _, action) => (verb, path) -> action }.toMap
}
