/*
 * Singleton function object that inflates the consume-purchases item binding, passing the
 * inflater, container and attach flag straight through, for code expecting a three-argument
 * inflate lambda.
 */
package app.setting

import android.view.LayoutInflater
import android.view.ViewGroup
import faceapp.photoeditor.face.databinding.ItemConsumePurchasesLayoutBinding

object ConsumePurchasesBindingFactory :
	(LayoutInflater, ViewGroup?, Boolean) -> ItemConsumePurchasesLayoutBinding {
	override fun invoke(
		inflater: LayoutInflater, container: ViewGroup?, parent: Boolean
	): ItemConsumePurchasesLayoutBinding =
		ItemConsumePurchasesLayoutBinding.inflate(inflater, container, parent)
}
