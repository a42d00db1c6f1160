// Stand-in for the maker's message-center SDK: the base of the app's account data provider.
package com.didi.sdk.messagecenter;

import provider.IMessageCenterDataProvider;

public abstract class AbsMessageCenterDataProvider implements IMessageCenterDataProvider {
}
