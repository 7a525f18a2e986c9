/*
 * Holds a contact's name, job and list of contact info items.
 */
package unnamed

data class MsContactProfileData (
    val name: String,
        val job : String,
            val info : List<MsContactInfoItem>
                        ) {

}
