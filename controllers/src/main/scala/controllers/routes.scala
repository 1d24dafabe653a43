package controllers

/** The reverse routers under the names Play's routes compiler gives them. */
object routes {
  val Application = new ReverseApplication

  object javascript {
    val Application = new _root_.controllers.javascript.ReverseApplication
  }
}
