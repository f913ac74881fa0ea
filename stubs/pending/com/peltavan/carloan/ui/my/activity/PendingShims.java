/*
 * TEMPORARY compile shim, not part of the app. CertificationAuthorityActivity (issue 5) opens
 * SetPayPwdActivity, which issue 7 brings in (it needs issue 6's ApplyLoan* too); until then the
 * real file can't compile. Delete stubs/pending and its line in pom.xml when those land. (Named
 * apart from the real file so the exclude list, which matches relative paths in every source root,
 * doesn't drop it.)
 */
package com.peltavan.carloan.ui.my.activity;

class SetPayPwdActivity extends android.app.Activity {
}
