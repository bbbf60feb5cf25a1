// Stand-in for the support library's Fragment (served only as AARs), left out of the jar.
package android.support.v4.app

/**
 * Subclasses the platform Fragment; the support library's Fragment does not.
 */
open class Fragment : android.app.Fragment()
