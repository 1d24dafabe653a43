/*
 * Holds an sbt setting that adds the play sbt-plugin with the version string shown.
 */
import sbt._

object PlaySbtPlugin {
  def sbtdef =  addSbtPlugin("play" % "sbt-plugin" % "-Dplay.version=2.0.3")
}
