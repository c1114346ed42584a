/*
 * Reads products and menu structures from the local SQLite database "posDB" through the uxSqlite
 * module. Each public method opens the database, runs raw queries and maps each row, a map of
 * column name to value, into Product or menu objects, reading most columns through getValue with a
 * fallback. Menu building groups flat join rows into categories, option packages and attribute
 * packages by keyed lookups, and getMenuProductAttributePackageList runs one extra query per
 * product or combo item. In every public method an error is logged and turns into a null return.
 */
package uni.UNIED3F920

import io.dcloud.uts.Map
import io.dcloud.uts.UTSArray
import io.dcloud.uts.console
import io.dcloud.uts.compareTo
import io.dcloud.uts.parseFloat
import io.dcloud.uts.utsArrayOf
import uts.sdk.modules.uxSqlite.ExecRawQueryOptions
import uts.sdk.modules.uxSqlite.OpenDatabaseOptions
import uts.sdk.modules.uxSqlite.openDatabase
import uts.sdk.modules.uxSqlite.rawQuery

open class ProductService {

	/**
	 * Returns the first row whose uId matches, or null when there is no match or when anything
	 * throws, including a failed cast on a null or non-string column.
	 */
	open fun getByUid(uid:String):Product?{
		try {
			// The open callback is empty; the queries that follow rely on the database having been
			// opened here first.
			openDatabase(OpenDatabaseOptions("posDB", null, { res ->

			}))
			// quotes are doubled so the value stays inside its SQL string literal
			var result = rawQuery(ExecRawQueryOptions("select * from product where uId='" + uid.replace("'", "''") + "'"));

			// Only the first row is used, so duplicate uIds after it are ignored.
			if (result.length > 0) {
				var item = result[0]
				var product = Product()
				product.uid = item.get("uId") as String
				product.sellPrice = item.get("sellPrice") as Number
				product.barcode = item.get("barcode") as String
				// Unlike the direct casts above, name falls back to "" when the column is missing.
				product.name = getValue(item,"name","")!!

				return product
			}
		} catch (e:Throwable) {
			console.log(e)
		}
		return null
	}

	/**
	 * Returns an empty list when no product sits in a category named exactly 'BUFFET', and null
	 * only on an error.
	 */
	open fun getBuffetProducts():UTSArray<Product>?{
		try {
			var list = UTSArray<Product>()
			openDatabase(OpenDatabaseOptions("posDB", null, { res -> }))
			var result = rawQuery(ExecRawQueryOptions("select p.* from product p,category c where p.categoryUId=c.uId and c.name='BUFFET'"))
			if(result.length>0){
				for(i in 0 until result.length.toInt()){
					// toObj fills only uid, name and sellPrice.
					list.push(toObj(result[i]))
				}
			}
			return list
		} catch (e:Throwable) {
			console.log(e)

		}
		return null
	}

	/**
	 * Builds categories from the group goods of the pending order's items. In LIKE the underscore
	 * matches any single character, so 'SPP_%' accepts any barcode of four or more characters that
	 * starts with SPP.
	 */
	open fun getBuffetCategoryProducts(pendingOrderUid:String):UTSArray<MenuCategory>?{
		try {
			var list = UTSArray<MenuCategory>()
			openDatabase(OpenDatabaseOptions("posDB", null, { res -> }))
			// quotes are doubled so the value stays inside its SQL string literal
			var result = rawQuery(ExecRawQueryOptions("SELECT DISTINCT p.*, c.name cName, c.uId cUId,pi.path imagePath,sgg.package_price package_price FROM cy_spp_group_goods sgg left JOIN cy_spp_group sg ON sg.id = sgg.spp_group_id left join product p on p.s_id=sgg.sku_id LEFT JOIN category c ON c.uId = p.categoryUId LEFT JOIN productImage pi ON pi.productUId = p.uId WHERE EXISTS (SELECT 1 FROM pendingOrderItem poi WHERE poi.productUid = sg.spp_id AND poi.pendingOrderUid = '" + pendingOrderUid.replace("'", "''") + "' AND poi.barcode LIKE 'SPP_%') and p.uId is not null"))
			if(result.length>0){
				for(i in 0 until result.length.toInt()){
					var item = result[i]
					var cUId = getValue(item,"cUId","")!!
					var cName = getValue(item,"cName","")!!
					var uId = getValue(item,"uId","")!!
					var name = getValue(item,"name","")!!
					// The price comes from package_price rather than the product's sellPrice, and
					// the same value goes into both price arguments below.
					var price = getValue(item,"package_price",0.0).toDouble()
					var img = getValue(item,"attribute6","")!!
					var path = getValue(item,"imagePath","")!!
					var menuProduct = MenuProduct(uId,name,price,path,img,0,"",UTSArray(),"",0,price,0,0,0,getValue(item,"shortcut","")!!, getValue(item,"barcode","")!!,"product",UTSArray())
					var mc:MenuCategory? = null
					// Linear search for a category already built from an earlier row, so
					// categories keep the order in which they first appear. This inner i shadows
					// the outer row index.
					for(i in 0 until list.length.toInt()){
						if(list[i].uid==cUId){
							mc = list[i]
							break
						}
					}
					if(mc==null){
						// A new category starts with this row's product as its first entry.
						list.push(MenuCategory(cUId, cName, UTSArray(), UTSArray()).apply { menuProductList.push(menuProduct) })
					}else{
						mc.menuProductList.push(menuProduct)
					}
				}
			}
			return list
		}catch (e:Throwable) {
			console.log(e)
		}
		return null
	}

	/**
	 * Puts a synthetic combo category first when any combo group exists, then adds every enabled
	 * category in categoryOrder, including ones with no products.
	 */
	open fun getNormalCategoryProducts():UTSArray<MenuCategory>?{
		try {
			var list = UTSArray<MenuCategory>()
			openDatabase(OpenDatabaseOptions("posDB", null, { res -> }))

			var promotionComboGroupList = rawQuery(ExecRawQueryOptions("select * from promotionComboGroup where 1=1 order by uId desc"));
			console.log(promotionComboGroupList.length)
			if(promotionComboGroupList.length>0){
				// The uid "-1" marks the combo category apart from the real category uIds.
				var mc = MenuCategory("-1","套餐",UTSArray(),UTSArray())
				var menuPromotionComboGroupList = UTSArray<MenuPromotionComboGroup>()

				for (i in 0 until promotionComboGroupList.length.toInt()) {
					var promotionComboGroup = promotionComboGroupList[i]

					var salePrice = getValue(promotionComboGroup, "comboPrice", 0.0).toDouble()
					var promotionUid = (getValue(promotionComboGroup, "uId", "")!!)
					// The combo price fills all three price arguments, and every combo uses the
					// same fixed image path.
					var mpcg = MenuPromotionComboGroup(promotionUid,"", getValue(promotionComboGroup, "comboName", "")!!, salePrice, salePrice, salePrice, 1,"","productImages/promotionPackage.png",0,0,0, 0,"promotionComboGroup",UTSArray())

					// Items are ordered by package first, then by sortValue within the package, so
					// each package's combos keep that order.
					var itemsByPromotionUid = rawQuery(ExecRawQueryOptions("select pc.*,p.name productName,pop.packageName,pop.optionQuantity,pi.path imagePath from promotionCombo pc left join product p on pc.productUId=p.uId left join promotionOptionPackage pop on pc.promotionOptionPackageUid=pop.uid left join productImage pi on pc.productUId=pi.productUId where pc.promotionComboGroupUId=? order by pop.packageOrder asc,pc.sortValue asc", utsArrayOf(mpcg.uid)));
					if(itemsByPromotionUid.length>0){
						var menuPromotionOptionPackageList = UTSArray<MenuPromotionOptionPackage>()
						var menuPromotionOptionPackageMap = Map<String, MenuPromotionOptionPackage>()

						for (i in 0 until itemsByPromotionUid.length.toInt()) {
							var salePromoteProduct:Map<String, Any> = itemsByPromotionUid[i]
							var promotionOptionPackageUid = getValue(salePromoteProduct, "promotionOptionPackageUid", "")!!
							var packageName = getValue(salePromoteProduct, "packageName", "")!!
							var optionQuantity = getValue(salePromoteProduct, "optionQuantity", 0).toInt()
							var productUId = getValue(salePromoteProduct, "productUId", "")!!
							var productName = getValue(salePromoteProduct, "productName", "")!!
							var additionMoney = getValue(salePromoteProduct, "additionMoney", 0.0).toDouble()

							var path = getValue(salePromoteProduct, "imagePath", "")!!
							var mpop:MenuPromotionOptionPackage?
							if(menuPromotionOptionPackageMap.has(promotionOptionPackageUid)){
								mpop = menuPromotionOptionPackageMap.get(promotionOptionPackageUid)
							}else{
								mpop = MenuPromotionOptionPackage(promotionOptionPackageUid,packageName,optionQuantity,0,menuPromotionComboList = UTSArray())
							}

							var mpc = MenuPromotionCombo("",productUId,productName,additionMoney,0,0,0,path,0,0,UTSArray(),UTSArray())
							mpc.menuProductAttributePackageList = getMenuProductAttributePackageList(productUId)
							mpop?.menuPromotionComboList?.push(mpc);
							// Writing back is needed only for a new package; for a known one the
							// same object is stored again.
							menuPromotionOptionPackageMap.set(promotionOptionPackageUid,mpop!!)
						}

						// The map callback receives the value first and the key second.
						menuPromotionOptionPackageMap.forEach { value, key ->
							menuPromotionOptionPackageList.push(value)
						}
						// Groups whose item query returns no rows keep the option package list
						// passed to their constructor.
						mpcg.menuPromotionOptionPackageList = menuPromotionOptionPackageList

					}
					menuPromotionComboGroupList.push(mpcg)
				}
				mc.menuPromotionComboGroupList = menuPromotionComboGroupList
				list.push(mc)

			}

			var result = rawQuery(ExecRawQueryOptions("select * from category where enable=1 order by categoryOrder asc"));

			if (result.length > 0) {
				for (i in 0 until result.length.toInt()) {
					var c = result[i]

					var cid = (getValue(c, "uId", "")!!)
					var cName = getValue(c, "name", "")!!

					var category = MenuCategory(cid, cName, UTSArray(), UTSArray())

					// Because productImage is a left join, a product with several image rows
					// yields one MenuProduct per row, and one with none gets an empty path.
					var plist = rawQuery(ExecRawQueryOptions("select p.*,pi.path from product p left join productImage pi on p.uId = pi.productUId where categoryUId=? and enable=1 order by p.name asc", utsArrayOf(cid)));
					if (plist.length > 0) {
						var products = UTSArray<MenuProduct>()

						for (i in 0 until plist.length.toInt()) {
							var product = plist[i]
							var productUId = getValue(product, "uId", "")!!
							var productPrice = getValue(product, "sellPrice", 0.0).toDouble()
							var productName = getValue(product, "name", "")!!
							var path = getValue(product, "path", "")!!
							var attr6 = (getValue(product, "attribute6", "")!!)

							var p = MenuProduct(productUId, productName, productPrice, path, attr6, 0, "", UTSArray(), "", 0, productPrice, productPrice, 0, 0,"", "","product",UTSArray())
							p.menuProductAttributePackageList = getMenuProductAttributePackageList(productUId)
							// useProperty is set to 1 only when the product has at least one
							// attribute package.
							if (p.menuProductAttributePackageList.length > 0) {
								p.useProperty = 1
							}

							products.push(p)

						}
						category.menuProductList = products
					}
					list.push(category)
				}
			}
			return list
		}catch (e: Throwable) {
			console.log(e)
		}

		return null
	}

	/**
	 * Has no try block of its own, so a failure here reaches the caller's catch, and the whole
	 * menu comes back null.
	 */
	private fun getMenuProductAttributePackageList(productUId:String):UTSArray<MenuProductAttributePackage>{
		var menuProductAttributePackageList = UTSArray<MenuProductAttributePackage>()

		var packageAttributes = rawQuery(ExecRawQueryOptions("select pap.uid packageUid,pap.packageName,pap.packageType,pa.uid attributeUid,pa.attributeGroup,pa.attributeName,pa.attributeValue,pam.suggest from productAttributeMapping pam,productAttribute pa,productAttributePackage pap where pam.productAttributeUid = pa.uid and pa.packageUid = pap.uid and pam.productUid = ?", utsArrayOf(productUId)));

		if (packageAttributes.length > 0) {
			var menuProductAttributePackageMap = Map<String, MenuProductAttributePackage>()
			for (i in 0 until packageAttributes.length.toInt()) {
				var packageAttribute = packageAttributes[i]
				var packageUid = getValue(packageAttribute, "packageUid", "")!!
				var packageName = getValue(packageAttribute, "packageName", "")!!
				var attributeUid = getValue(packageAttribute, "attributeUid", "")!!
				var attributeName = getValue(packageAttribute, "attributeName", "")!!
				// attributeValue falls back to "0" so parseFloat always gets a string; for example
				// "1.5" becomes the number 1.5, while the raw string is also kept on the
				// attribute.
				var attributeValue = getValue(packageAttribute, "attributeValue", "0")!!

				var mpap:MenuProductAttributePackage? = null
				if(menuProductAttributePackageMap.has(packageUid)){
					mpap = menuProductAttributePackageMap.get(packageUid)
				}else{
					// A new package takes its name from the first row with this packageUid; later
					// rows only add attributes to it.
					mpap = MenuProductAttributePackage(packageUid,packageName,true,"",UTSArray())
				}

				// The uid and name are passed twice, once for the attribute's own fields and once
				// for the fields after the zero.
				var mpa = MenuProductAttribute(attributeUid,attributeName,parseFloat(attributeValue),0,attributeUid,attributeName,attributeValue)

				mpap?.menuProductAttributeList?.push(mpa)
				menuProductAttributePackageMap.set(packageUid,mpap!!)
			}

			menuProductAttributePackageMap.forEach { item, key ->
				menuProductAttributePackageList.push(item)
			}

		}
		return menuProductAttributePackageList
	}


	/**
	 * Used for buffet rows. sellPrice falls back to the integer 0 when the column is missing.
	 */
	private fun toObj(result:Map<String, Any>):Product{
		var product = Product()

		product.uid = getValue(result,"uId","")!!
		product.name = getValue(result,"name","")!!
		product.sellPrice = getValue(result,"sellPrice",0)

		return product;
	}

}
