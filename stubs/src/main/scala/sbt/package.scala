/*
 * Stand-in for the part of sbt's build-definition API that the app's build files in
 * controllers call (sbt isn't served for Scala 2.11). It only builds the plain values those
 * files name (module ids, resolvers, settings, a project with its settings); it runs no build.
 */
package object sbt {

  /** `"org" % "name" % "rev"` and `"name" at "url"`. */
  implicit class DependencyBuilder(val text: String) extends AnyVal {
    def %(name: String): GroupArtifact = GroupArtifact(text, name)
    def at(location: String): Resolver = Resolver(text, location)
  }

  def addSbtPlugin(dependency: ModuleID): Setting[Seq[ModuleID]] =
    Setting("libraryDependencies", Seq(dependency), appended = true)
}
