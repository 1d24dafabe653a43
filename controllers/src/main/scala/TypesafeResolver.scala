/*
 * Holds an sbt setting that appends the Typesafe releases repository to resolvers.
 */
import sbt._
import Keys._

object TypesafeResolver {
  def sbtdef =  resolvers += "Typesafe repository" at "http://repo.typesafe.com/typesafe/releases/"
}
