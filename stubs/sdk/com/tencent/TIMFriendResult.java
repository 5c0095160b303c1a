// Stand-in for Tencent IM SDK's TIMFriendResult: the result of a black-list change for one identifier.
package com.tencent;

public class TIMFriendResult {

    private final String identifier;

    TIMFriendResult(String identifier) {
        this.identifier = identifier;
    }
}
