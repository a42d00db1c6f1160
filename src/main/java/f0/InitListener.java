/*
 * Single callback that delivers an InitInfo once initialization reports in.
 */
package f0;

import model.InitInfo;

public interface InitListener {

    void onInit(InitInfo initInfo);
}
