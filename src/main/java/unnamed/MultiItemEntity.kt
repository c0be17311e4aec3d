/*
 * Declares an interface exposing an integer item type.
 */
package unnamed

interface MultiItemEntity {
    val itemType: Int
}
