import sbt._
import Keys._
import PlayProject._

object ApplicationBuild extends Build {

    val appName         = "HabboGuess"
    val appVersion      = "1.0-SNAPSHOT"

    val appDependencies = Seq(
      // Add your project dependencies here,
      "com.github.twitter" % "bootstrap" % "2.0.2"
    )

    /**
     * The resolver is added through this project's own settings, so it applies only to main.
     */
    val main = PlayProject(appName, appVersion, appDependencies, mainLang = JAVA).settings(
      // Add your own project settings here      
      resolvers += "webjars" at "http://webjars.github.com/m2"
    )

}
