/*
 * A single view callback that receives the form data to display.
 */
package com.shop.deakea.form.view;

import com.shop.deakea.form.bean.FormInfoV;

public interface IFormView {
    void setFormInfo(FormInfoV formInfoV);
}
