package interfaces

/**
 * The paging state passed between screens and tiles; one type, kept in paging (PageDetailsDto).
 */
typealias IPageDetails = paging.PageDetailsDto
