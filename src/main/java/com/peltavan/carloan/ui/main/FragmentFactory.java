/*
 * Keeps one instance of each bottom-tab fragment and switches between them. Each fragment is added
 * to the container on first use; after that, a switch only hides the previous fragment and shows
 * the requested one. showFragment remembers the manager it was last given, and clear uses that
 * manager to empty the back stack before dropping the reference. currentFragment carries the shown
 * fragment from one switch to the next.
 */
package com.peltavan.carloan.ui.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.peltavan.carloan.ui.home.fragment.HomeFragment;
import com.peltavan.carloan.ui.my.fragment.MyFragment;
import com.peltavan.carloan.ui.my.fragment.PurchaseStagesFragment;
import com.peltavan.carloan.ui.repayment.fragment.RepaymentFragment;
import com.library.common.base.BaseFragment;

/**
 * 通过FragmentFactory来存储并且切换底部菜单对应的fragment。
 */
public class FragmentFactory {

  /**
   * 底部菜单的枚举,代表所需要显示的fragment
   */
  public enum FragmentStatus {
    None, Home, Repay, Mall, Account;
  }

  /**
   * Set by every showFragment call and cleared by clear; null means no switch has happened since
   * creation or since the last clear.
   */
  private FragmentManager fragmentManager;
  private HomeFragment homeFragment;
  private RepaymentFragment repaymentFragment;
  private MyFragment myFragment;
  private PurchaseStagesFragment purchaseStagesFragment;
  /**
   * The fragment shown by the last committed switch, which the next switch hides.
   */
  private Fragment currentFragment;

  /**
   * 清除fragment回退栈
   */
  public void clear() {
    if (fragmentManager != null) {
      // Each pop runs immediately, so the stack shrinks as the loop runs; the counter only bounds
      // how many pops are tried.
      for (int i = fragmentManager.getBackStackEntryCount(); i >= 0; i--) {
        fragmentManager.popBackStackImmediate();
      }
    }
    fragmentManager = null;
  }

  /**
   * 切换新的fragment
   */
  public void showFragment(FragmentManager fragmentManager,
      FragmentStatus fragmentStatus, int id) {
    this.fragmentManager = fragmentManager;
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

    BaseFragment fragment = null;
    switch (fragmentStatus) {
      // Returns before commit, so the begun transaction is dropped and both the shown fragment and
      // currentFragment stay as they were.
      case None:
        return;
      case Home:
        // Created and added to the container only the first time; later switches reuse this
        // instance.
        if (homeFragment == null) {
          homeFragment = HomeFragment.getInstance();
          fragmentTransaction.add(id, homeFragment);
        }
        fragment = homeFragment;
        break;
      case Account:
        if (myFragment == null) {
          myFragment = MyFragment.getInstance();
          fragmentTransaction.add(id, myFragment);
        }
        fragment = myFragment;
        break;
      case Repay:
        if (repaymentFragment == null) {
          repaymentFragment = RepaymentFragment.getInstance();
          fragmentTransaction.add(id, repaymentFragment);
        }
        fragment = repaymentFragment;
        break;
      case Mall:
        if (purchaseStagesFragment == null) {
          purchaseStagesFragment = PurchaseStagesFragment.getInstance();
          fragmentTransaction.add(id, purchaseStagesFragment);
        }
        fragment = purchaseStagesFragment;
        break;
    }

    // 显示fragment
    if (currentFragment != null) {
      fragmentTransaction.hide(currentFragment).show(fragment).commitAllowingStateLoss();
    } else {
      fragmentTransaction.show(fragment).commitAllowingStateLoss();
    }
    currentFragment = fragment;
  }
}
