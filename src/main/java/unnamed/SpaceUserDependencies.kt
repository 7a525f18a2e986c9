/*
 * Groups a SpaceService and a UserSession so both travel as one value.
 */
package unnamed

class SpaceUserDependencies(val spaceSvc: SpaceService, val userRepository: UserSession)
