/*
 * Holds one mutable openOnMap flag, which is false until it is set.
 */
package pro.maximus.synergyfamily.data.models

class OpenRestaurantIntent {
    var openOnMap: Boolean = false
}
