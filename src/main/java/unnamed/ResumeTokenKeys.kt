/*
 * Exposes one AngleBracketWrapper for "RESUME_TOKEN" as a static field.
 */
package unnamed

object ResumeTokenKeys {
  @JvmField
  val resumeToken = AngleBracketWrapper("RESUME_TOKEN")

}
