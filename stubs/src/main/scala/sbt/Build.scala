/*
 * Stand-in for sbt's build-definition API (see package.scala): the plain values it builds.
 */
package sbt

case class GroupArtifact(organization: String, name: String) {
  def %(revision: String): ModuleID = ModuleID(organization, name, revision)
}

case class ModuleID(organization: String, name: String, revision: String)

case class Resolver(name: String, location: String)

/** A value for a key: it replaces the key's value, or is appended to it. */
case class Setting[T](key: String, value: T, appended: Boolean)

class SettingKey[T](val label: String) {
  def :=(value: T): Setting[T] = Setting(label, value, appended = false)
}

class SeqSettingKey[E](label: String) extends SettingKey[Seq[E]](label) {
  def +=(element: E): Setting[Seq[E]] = Setting(label, Seq(element), appended = true)
}

object Level extends Enumeration {
  val Debug, Info, Warn, Error = Value
}

object Keys {
  val logLevel = new SettingKey[Level.Value]("logLevel")
  val resolvers = new SeqSettingKey[Resolver]("resolvers")
}

case class Project(id: String, settings: Seq[Setting[_]]) {
  def settings(more: Setting[_]*): Project = copy(settings = settings ++ more)
}

object PlayProject {
  val JAVA = "java"

  def apply(name: String, version: String, dependencies: Seq[ModuleID], mainLang: String): Project =
    Project(name, Seq(
      Setting("version", version, appended = false),
      Setting("libraryDependencies", dependencies, appended = true),
      Setting("mainLang", mainLang, appended = false)))
}

/** What a build definition object extends. */
trait Build
