/*
 * Declares an abstract base class that extends x0_2 and implements a0_2, adding no members.
 */
package dispatcher

import ic.a0_2
import ic.x0_2

abstract class MainDispatcherBase() : x0_2(), a0_2
