/*
 * StoreView extension that adds toast, error text and hide operations.
 */
package app.ui;

public interface ViewController extends StoreView
{
    public void showToast(String text);

    void showError2(String text);

    void hide();
}
