package com.talrebex.doppler.ui.request;

import com.talrebex.doppler.wapi.BaseRequest;

import java.util.List;

/**
 * Body of the batch removal of favourites: companyAccountId and the news ids, sent as "ids" (the
 * list BaseRequest keeps for the batch delete).
 */
public class CollectioncancleRequest extends BaseRequest {

    /**
     * Hands the list straight to setIds; this class keeps no ids of its own.
     */
    public void setIds_deletefavorite(List<Integer> ids) {
        setIds(ids);
    }
}
