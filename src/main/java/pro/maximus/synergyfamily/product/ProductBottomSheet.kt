/*
 * Displays one restaurant good in a bottom sheet. The caller hands the good over with setProduct,
 * which also stores it in the arguments, and onViewCreated then fills the image, name, description
 * and price from it. The binding exists only between onCreateView and onDestroyView.
 */
package pro.maximus.synergyfamily.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf

import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

import pro.maximus.synergyfamily.R
import pro.maximus.synergyfamily.data.models.responses.RestaurantFull
import pro.maximus.synergyfamily.databinding.FragmentProductBottomSheetBinding

class ProductBottomSheet : BottomSheetDialogFragment() {
    private var _binding: FragmentProductBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!
    /**
     * Must be set through setProduct before the sheet's view is created, because onViewCreated
     * dereferences it with !! and throws if it is still null. A sheet the system recreates reads
     * it back from its arguments.
     */
    var currentProduct: RestaurantFull.Good? = null
        get() = field ?: arguments?.getParcelable("product")

    fun setProduct(product: RestaurantFull.Good) {
        currentProduct = product
        // Keeping the good in the arguments lets it survive the fragment being recreated, when the
        // field itself starts out null again.
        arguments = bundleOf("product" to product)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProductBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cuts the sheet's content to the root view's outline, so the image follows the root's
        // shape instead of drawing over its edges.
        binding.root.clipToOutline = true

        Glide.with(this)
            .load(currentProduct!!.image)
            .placeholder(R.drawable.ic_food_placeholder)
            .into(binding.ivProductImage)

        binding.tvProductName.text = currentProduct!!.name
        binding.tvProductDescription.text = currentProduct!!.description
        binding.tvProductPrice.text = getString(R.string.price_holder, currentProduct!!.price)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
