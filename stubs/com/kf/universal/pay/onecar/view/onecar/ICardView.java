// Stand-in for the universal pay SDK's goods card views (save card, member card, discount package).
package com.kf.universal.pay.onecar.view.onecar;

public interface ICardView {
}
