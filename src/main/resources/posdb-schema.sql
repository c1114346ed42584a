-- posDB: the pad's local SQLite database. Every table and column the app's SQL reads or writes
-- (rawQuery / execSQL / insert / update / del / BatchDBOper in src/main/java/uni/UNIED3F920).
-- Uids are TEXT: the code reads them with `as String` and builds them with generateId(), the
-- unquoted comparisons in the code (uid=<long>, categoryUId=<cid>, ...) still match, since SQLite
-- gives the number literal the column's TEXT affinity. Counts, flags and versions are INTEGER
-- (read `as Number`), money is REAL. Primary keys let a re-insert of the same row replace it.
-- Base tables (restaurantArea .. systemSetting) are filled from the master's getAllCategoryGoods,
-- tablestatus, pendingOrder and pendingOrderItem from the sync with the master.

-- RestaurantTableService.kt:38,156 (uId, name)
CREATE TABLE IF NOT EXISTS restaurantArea (
  uId TEXT PRIMARY KEY,
  name TEXT
);

-- RestaurantTableService.kt:70,122, PendingOrderApi.kt:652 (every column read with a hard cast)
CREATE TABLE IF NOT EXISTS restaurantTable (
  uId TEXT PRIMARY KEY,
  restaurantAreaUId TEXT,
  number TEXT,
  name TEXT,
  enable INTEGER,
  tableOrder INTEGER,
  tableType INTEGER,
  seatingQuantity INTEGER,
  seatingFee REAL,
  seatingMinFeeLimit REAL
);

-- RestaurantTableService.kt:221-241 (kaitai insert), VelvavanSyncLogService.kt:181,238-311 (sync).
-- The code writes "SourceType"/"SourceUid", SQLite column names ignore case, so they land here.
CREATE TABLE IF NOT EXISTS tablestatus (
  uid TEXT PRIMARY KEY,
  userId TEXT,
  regionUid TEXT,
  tableUid TEXT,
  peopleCount INTEGER,
  childrenCount INTEGER,
  status INTEGER,
  pendingOrderUid TEXT,
  cashierUid TEXT,
  updatedDateTime TEXT,
  createdDateTime TEXT,
  customerUid TEXT,
  isPrepare INTEGER,
  sourceType INTEGER,
  sourceUid TEXT,
  rowVersion INTEGER,
  groupUid TEXT
);

-- AddPendingOrderExecutor.kt:107-141, AddPendingOrderSqlHandler.kt:31-37,
-- VelvavanSyncLogService.kt:382,432,470-520, PendingOrderApi.kt:640
CREATE TABLE IF NOT EXISTS pendingOrder (
  uid TEXT PRIMARY KEY,
  userId TEXT,
  wipeZero REAL,
  discount REAL,
  promotionDiscount REAL,
  manualDiscount REAL,
  serviceFee REAL,
  totalProfit REAL,
  totalAmount REAL,
  unpaidAmount REAL,
  taxAmount REAL,
  originalTotalAmount REAL,
  receivedAmount REAL,
  peopleCount INTEGER,
  remark TEXT,
  guiders TEXT,
  customerUid TEXT,
  cashierUid TEXT,
  tableUid TEXT,
  regionUid TEXT,
  orderTagUids TEXT,
  sourceType INTEGER,
  sourceUid TEXT,
  sourceNumber TEXT,
  state INTEGER,
  createdDateTime TEXT,
  updatedDateTime TEXT,
  lock INTEGER,
  tableStatusUid TEXT,
  quantity REAL,
  deposit REAL,
  tempCustomerAddress TEXT,
  rowVersion INTEGER,
  fullRowVersion INTEGER,
  serviceFeeState INTEGER,
  oriServiceFee REAL,
  groupUid TEXT,
  serviceFeeInfos TEXT,
  ticketReferFrom TEXT,
  additionalInfo TEXT,
  customerRewardPoint REAL,
  orderNo INTEGER,
  isFreeDiscount INTEGER
);

-- AddPendingOrderExecutor.kt:239-275,425-473, PendingOrderApi.kt:515-580,659,
-- VelvavanSyncLogService.kt:434,526,541-588, ItemsByTableUidBlock.kt:44, PendingOrderItemService.toObj
-- (id is read by toObj only). The code writes "PromotionComboGroupRuleUid" and toObj reads
-- "promotionComboGroupRuleUid": one column, declared in the spelling the reader's map key needs.
CREATE TABLE IF NOT EXISTS pendingOrderItem (
  uid TEXT PRIMARY KEY,
  id INTEGER,
  userId TEXT,
  pendingOrderUid TEXT,
  productUid TEXT,
  isNullCodeProduct INTEGER,
  buyPrice REAL,
  systemPrice REAL,
  sellPrice REAL,
  promotionalPrice REAL,
  customerPrice REAL,
  customerDiscount REAL,
  manualDiscount REAL,
  promotionDiscount REAL,
  productAttributeSubtotal REAL,
  discountedProductAttributeSubtotal REAL,
  quantity REAL,
  sellPriceWithoutTax REAL,
  taxFee REAL,
  promotionComboGroupBatchNo TEXT,
  promotionComboGroupUid TEXT,
  promotionComboGroupQuantity REAL,
  promotionComboGroupName TEXT,
  promotionComboGroupSystemPrice REAL,
  promotionComboGroupSellPrice REAL,
  promotionComboGroupRuleUid TEXT,
  productName TEXT,
  barcode TEXT,
  scanBarcode TEXT,
  totalProfit REAL,
  subTotal REAL,
  giveReason TEXT,
  orderBatchUid TEXT,
  orderBatch TEXT,
  productAttributes TEXT,
  guiders TEXT,
  discountDetails TEXT,
  dishesStatus INTEGER,
  kitchenStatus INTEGER,
  createdDateTime TEXT,
  remark TEXT,
  updatedDateTime TEXT,
  additionalInfo TEXT,
  isWaitWeigh INTEGER,
  thirdCouponInfoUid TEXT
);

-- RestaurantTableService.kt:244-259,418-430, BatchOperTransaction.kt:23-36, VelvavanSyncLogService.kt:48,156
CREATE TABLE IF NOT EXISTS velvavan_sync_log (
  id TEXT PRIMARY KEY,
  platform TEXT,
  type TEXT,
  operate TEXT,
  body TEXT,
  machine_code TEXT,
  sync_status TEXT,
  sync_time TEXT,
  err_msg TEXT,
  create_time TEXT
);

-- ProductService.kt:49,176
CREATE TABLE IF NOT EXISTS category (
  uId TEXT PRIMARY KEY,
  name TEXT,
  enable INTEGER,
  categoryOrder INTEGER
);

-- ProductService.kt:21,49,68,187 (getByUid casts barcode `as String`, so it is never null in the data)
CREATE TABLE IF NOT EXISTS product (
  uId TEXT PRIMARY KEY,
  s_id TEXT,
  categoryUId TEXT,
  name TEXT,
  sellPrice REAL,
  barcode TEXT,
  attribute6 TEXT,
  shortcut TEXT,
  enable INTEGER
);

-- ProductService.kt:68,130,187 (path is relative to http://<masterIp>:6688/)
CREATE TABLE IF NOT EXISTS productImage (
  uId TEXT PRIMARY KEY,
  productUId TEXT,
  path TEXT
);

-- ProductService.kt:230
CREATE TABLE IF NOT EXISTS productAttributePackage (
  uid TEXT PRIMARY KEY,
  packageName TEXT,
  packageType INTEGER
);

-- ProductService.kt:230, productAttributeService.getByUid (AddPendingOrderExecutor.kt:214,405).
-- attributeValue is TEXT: the code parseFloat()s it and stores it as a string in productAttributes.
CREATE TABLE IF NOT EXISTS productAttribute (
  uid TEXT PRIMARY KEY,
  packageUid TEXT,
  attributeGroup TEXT,
  attributeName TEXT,
  attributeValue TEXT
);

-- ProductService.kt:230
CREATE TABLE IF NOT EXISTS productAttributeMapping (
  uid TEXT PRIMARY KEY,
  productUid TEXT,
  productAttributeUid TEXT,
  suggest INTEGER
);

-- PendingOrderApi.kt:61-64
CREATE TABLE IF NOT EXISTS promotionRule (
  uId TEXT PRIMARY KEY,
  enable INTEGER
);

-- ProductService.kt:110, PendingOrderApi.kt:61-79
CREATE TABLE IF NOT EXISTS promotionComboGroup (
  uId TEXT PRIMARY KEY,
  comboName TEXT,
  comboPrice REAL,
  promotionRuleUId TEXT
);

-- ProductService.kt:130, PendingOrderApi.kt:82
CREATE TABLE IF NOT EXISTS promotionOptionPackage (
  uid TEXT PRIMARY KEY,
  packageName TEXT,
  optionQuantity INTEGER,
  packageOrder INTEGER
);

-- ProductService.kt:130, PendingOrderApi.kt:68,82
CREATE TABLE IF NOT EXISTS promotionCombo (
  uId TEXT PRIMARY KEY,
  promotionComboGroupUId TEXT,
  promotionOptionPackageUid TEXT,
  productUId TEXT,
  additionMoney REAL,
  sortValue INTEGER
);

-- PendingOrderApi.kt:618-633 (pre-ticket header: company, account, tel, address split on "|").
-- userId: the pad's owner, for ownerService.getOwner().userId (RestaurantTableService.kt:182-187).
CREATE TABLE IF NOT EXISTS user (
  userId TEXT PRIMARY KEY,
  company TEXT,
  account TEXT,
  tel TEXT,
  address TEXT
);

-- For systemSettingService.getValueById(id) (VelvavanSyncLogService.kt:56, the service is missing,
-- no first-commit SQL): id "isKitchenPrintOnPendingOrder" and the like.
CREATE TABLE IF NOT EXISTS systemSetting (
  id TEXT PRIMARY KEY,
  value TEXT
);

-- ProductService.kt:68 (buffet packages)
CREATE TABLE IF NOT EXISTS cy_spp_group (
  id INTEGER PRIMARY KEY,
  spp_id TEXT
);

-- ProductService.kt:68
CREATE TABLE IF NOT EXISTS cy_spp_group_goods (
  id INTEGER PRIMARY KEY,
  spp_group_id INTEGER,
  sku_id TEXT,
  package_price REAL
);
