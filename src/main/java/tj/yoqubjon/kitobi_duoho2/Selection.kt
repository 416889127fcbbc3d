/*
 * Process-wide state that starts at 0, the first entry.
 */
package tj.yoqubjon.kitobi_duoho2

// The list entry that Main2Activity shows.
object Selection {
    var position = 0
}
