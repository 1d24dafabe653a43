/*
 * Holds an sbt setting that sets logLevel to Warn, hiding lower-level messages.
 */
import sbt._
import Keys._

object LogLevelSettings {
  def sbtdef = logLevel := Level.Warn
}
