/*
 * Declares an unchecked exception that carries no message and no cause.
 */
package com.briritia.taxi10driver.directions

class RouteNotFoundException : RuntimeException()
