package app.setting

import android.app.ProgressDialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import U1.e_2
import app.codec.decodeString
import app.component.DialogLauncher
import faceapp.photoeditor.face.fragment.common.CommonFragment
import app.integrity.IntegrityCheck
import app.media.Logger
import app.settings.ui.BindingViewHolder
import app.support.AppHelper
import com.android.billingclient.api.Purchase
import faceapp.photoeditor.face.R
import faceapp.photoeditor.face.databinding.FragmentConsumePurchesesLayoutBinding
import faceapp.photoeditor.face.databinding.ItemConsumePurchasesLayoutBinding
import faceapp.photoeditor.face.vm.SubsProViewModel
import kotlinx.coroutines.launch
import java.util.Locale

class ConsumePurchasesFragment : CommonFragment<FragmentConsumePurchesesLayoutBinding, SubsProViewModel>(),
    View.OnClickListener, e_2.b_2<Purchase> {

    private val tag = decodeString("", "")

    override fun getViewModelClass() = SubsProViewModel::class.java

    private var progressDialog: ProgressDialog? = null
    private val adapter by lazy {
        PurchaseAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        // Integrity check: a mismatch with the expected bytes aborts through fail()
        try {
            val tokenBytes = IntegrityCheck.readToken(context).substring(1223, 1254).toByteArray(Charsets.UTF_8)
            val expectedBytes = "".toByteArray(Charsets.UTF_8)
            if (System.currentTimeMillis() % 2 == 0L) {
                // Compare only a prefix of random length
                val end = IntegrityCheck.random.nextInt(0, tokenBytes.size / 2)
                var result = 0x8000000
                for (i in 0..end) {
                    if (tokenBytes[i] != expectedBytes[i]) {
                        result = 16
                        break
                    }
                }
                if ((result xor 0x8000000) != 0) {
                    IntegrityCheck.fail()
                }
            } else if (!expectedBytes.contentEquals(tokenBytes)) {
                IntegrityCheck.fail()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            IntegrityCheck.fail()
        }
        AppHelper.verify(context)
        progressDialog = ProgressDialog(this.context)
        progressDialog?.setCanceledOnTouchOutside(false)
        progressDialog?.show()
        binding.backImageView.setColorFilter(Color.BLACK)
        binding.recyclerView111.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView111.adapter = adapter
        adapter.e = this
        binding.restoreTextView.setOnClickListener(this)
        binding.backImageView.setOnClickListener(this)
        lifecycleScope.launch {

        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.back_iv -> {
                DialogLauncher.removeFragment(
                    appActivity, ConsumePurchasesFragment::class.java
                )
            }

            R.id.restore_textView -> {
                var origle = decodeString("", "")
                origle = String.format(origle,  appContext.resources.getString(R.string.str_restore_purchases))
                var message = ""
                if (!TextUtils.isEmpty(origle)) {
                    try {
                        message = origle.substring(0, 1).uppercase(Locale.getDefault()) +
                                origle.substring(1, origle.length).lowercase(Locale.getDefault())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                progressDialog?.setMessage(message)
                progressDialog?.show()
            }
        }
    }

    override fun w(adapter: e_2<Purchase, *>?, view: View, position: Int) {
        val datas = this.adapter.d
        if (position in 0 until datas.size) {
            val purchase = datas[position]
            val string = decodeString("", "")
            progressDialog?.setMessage(string)
            progressDialog?.show()
        }
    }

    class PurchaseAdapter : e_2<Purchase, BindingViewHolder<ItemConsumePurchasesLayoutBinding>>() {
        override fun h(holder: BindingViewHolder<ItemConsumePurchasesLayoutBinding>, position: Int, item: Purchase?) {
            Logger.d(decodeString("", ""), "onBindViewHolder: $item")
            if (item == null) return
            holder.binding.purchasesTextView.text = item.b()[0]
        }

        override fun j(
            context: Context?,
            parent: ViewGroup,
            viewType: Int
        ): BindingViewHolder<ItemConsumePurchasesLayoutBinding> {
            return BindingViewHolder(parent, ItemConsumePurchasesLayoutBinding::inflate)
        }
    }

    override val logTag: String
        get() = tag

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentConsumePurchesesLayoutBinding {
        return FragmentConsumePurchesesLayoutBinding.inflate(inflater, group, false)
    }

}
