/*
 * Response subtype that adds no members; it is the result type built by ResponseHandler2.
 */
package com.js.data;

public final class ResponseInfo extends Response
{
}
