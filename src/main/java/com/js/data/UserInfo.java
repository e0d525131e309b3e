/*
 * Response subtype for a user record: userId, paramsId, sn and paramsType come from element
 * attributes, while params gathers text that may arrive in pieces.
 */
package com.js.data;

public final class UserInfo extends Response
{
    private String userId;
    private String paramsId;
    private String sn;
    private String paramsType;
    private String params;

    public final String getUserId()
    {
        return userId;
    }

    public final void setUserId(String s)
    {
        userId = s;
    }

    public final String getParamsId()
    {
        return paramsId;
    }

    public final void setParamsId(String s)
    {
        paramsId = s;
    }

    public final String getSn()
    {
        return sn;
    }

    public final void setSn(String s)
    {
        sn = s;
    }

    public final String getParamsType()
    {
        return paramsType;
    }

    public final void setParamsType(String s)
    {
        paramsType = s;
    }

    public final String getParams()
    {
        return params;
    }

    public final void setParams(String s)
    {
        params = s;
    }

    /**
     * A null params is replaced by the first piece and later pieces are concatenated, so "12" then
     * "34" gives "1234"; setParams instead discards what was gathered.
     */
    public final void appendParams(String s)
    {
        if(params == null)
        {
            params = s;
            return;
        } else
        {
            params = (new StringBuilder(String.valueOf(params))).append(s).toString();
            return;
        }
    }
}
