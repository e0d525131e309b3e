/*
 * Declares an empty final class with no fields or methods.
 */
package com.js.utility;

public final class UtilityStub {}
