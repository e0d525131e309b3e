/*
 * Response subtype with no members of its own, reusing everything Response defines.
 */
package com.js.data;

public final class SimpleResponse extends Response
{
}
