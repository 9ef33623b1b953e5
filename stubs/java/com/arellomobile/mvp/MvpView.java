// Stand-in for Moxy's MvpView: the marker interface every Moxy view interface extends.
package com.arellomobile.mvp;

public interface MvpView {
}
